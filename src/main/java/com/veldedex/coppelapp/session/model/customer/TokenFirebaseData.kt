/*
 * Nests one TokenResponse under the field response, inside TokenFirebaseResponse's data.
 */
package com.veldedex.coppelapp.session.model.customer

data class TokenFirebaseData(
    val response: TokenResponse,
)
