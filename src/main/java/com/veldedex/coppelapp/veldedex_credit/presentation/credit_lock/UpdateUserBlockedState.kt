/*
 * Update state carries only a loading flag and an error, with no data field.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock

data class UpdateUserBlockedState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
