/*
 * A loading flag and an error are the only fields, since a Unit result has nothing to store.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock

data class UpdateUserTriesState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
