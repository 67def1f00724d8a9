/*
 * Matches a nested data-and-meta envelope, with the CustomerResponse reached as data.response and
 * a Meta block beside it.
 */
package com.veldedex.coppelapp.session.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.veldedex.coppelapp.session.domain.model.customer.CustomerResponse

data class CustomerZenvotoResponseDTO(

    val data: CustomerData,
    val meta: Meta
) {

    data class CustomerData(

        val response: CustomerResponse
    )
}
