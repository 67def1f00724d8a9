/*
 * Wraps a customer identifier string in its own type, distinct from a bare String.
 */
package com.veldedex.coppelapp.session.domain.model

data class CustomerZenvotoId(
    val customerId: String
)
