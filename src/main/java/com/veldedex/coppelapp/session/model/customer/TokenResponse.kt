/*
 * Innermost level: a single non-null resource string, reached as data.response.resource.
 */
package com.veldedex.coppelapp.session.model.customer

data class TokenResponse(
    val resource: String,
)
