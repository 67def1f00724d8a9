/*
 * Insert state whose result holds the returned Long; it is null by default, alongside loading and
 * error.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock

data class InsertUserToCreditTriesDbState(
    val isLoading: Boolean = false,
    val result: Long? = null,
    val error: Throwable? = null
)
