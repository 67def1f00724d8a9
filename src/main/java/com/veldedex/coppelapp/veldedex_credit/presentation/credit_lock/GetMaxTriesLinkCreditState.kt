/*
 * State holding a loading flag, the maximum tries count (null by default) and an error.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock

data class GetMaxTriesLinkCreditState(
    val isLoading: Boolean = false,
    val maxTries: Int? = null,
    val error: Throwable? = null,
)
