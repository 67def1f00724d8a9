/*
 * Firebase token reply: data wraps a TokenResponse under response, alongside Meta. Unlike the
 * other replies, these fields have no defaults.
 */
package com.veldedex.coppelapp.session.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.veldedex.coppelapp.session.model.customer.TokenResponse

data class TokenFirebaseResponseDTO(
    val data: TokenData,
    val meta: Meta
) {
    data class TokenData(
        val response: TokenResponse
    )
}
