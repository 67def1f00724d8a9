/*
 * Holds one customer response as the payload of a customer reply.
 */
package com.veldedex.coppelapp.session.domain.model.customer

data class CustomerData(
    val response: CustomerResponse
)
