/*
 * Immutable status record; active defaults to null, which stays distinct from false.
 */
package com.veldedex.coppelapp.commons

data class FirebaseState(
    val isLoading: Boolean = false,
    val active: Boolean? = null,
    val error: String = ""
)
