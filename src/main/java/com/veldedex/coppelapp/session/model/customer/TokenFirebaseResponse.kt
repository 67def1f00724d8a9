/*
 * Pairs the TokenFirebaseData payload with Meta; neither field may be null.
 */
package com.veldedex.coppelapp.session.model.customer

import com.veldedex.coppelapp.retrofit.Meta

data class TokenFirebaseResponse(
    val data: TokenFirebaseData,
    val meta: Meta,
)
