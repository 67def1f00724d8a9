/*
 * Carries a customer id, which the type allows to be null.
 */
package com.veldedex.coppelapp.session.domain.model.customer

data class CustomerResponse(
    val id: String?
)
