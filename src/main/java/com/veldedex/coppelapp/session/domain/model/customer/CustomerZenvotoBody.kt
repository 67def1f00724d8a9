/*
 * Mutable request body holding one optional mail value, null by default.
 */
package com.veldedex.coppelapp.session.domain.model.customer

class CustomerZenvotoBody (
    var mail: String? = null
)
