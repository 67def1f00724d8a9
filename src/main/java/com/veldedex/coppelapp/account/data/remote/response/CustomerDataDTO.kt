/*
 * Middle layer that nests the available-credit object under a response key.
 */
package com.veldedex.coppelapp.account.data.remote.response

data class CustomerDataDTO(
    val response: CustomerAvailableCredit = CustomerAvailableCredit()
)
