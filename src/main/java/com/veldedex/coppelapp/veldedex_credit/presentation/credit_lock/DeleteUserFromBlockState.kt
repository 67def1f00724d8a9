/*
 * Delete state carries only a loading flag and an error, with no result payload.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock

data class DeleteUserFromBlockState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
