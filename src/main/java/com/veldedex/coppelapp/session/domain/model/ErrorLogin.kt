/*
 * Pairs a thrown error with a response time that is held as a String, not a number.
 */
package com.veldedex.coppelapp.session.domain.model

data class ErrorLogin(
    val error: Throwable,
    val responseTime: String
)
