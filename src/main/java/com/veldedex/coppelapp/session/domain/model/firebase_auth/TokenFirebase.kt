/*
 * Wraps a single non-null token string for the firebase_auth model.
 */
package com.veldedex.coppelapp.session.domain.model.firebase_auth

data class TokenFirebase(
    val token: String
)
