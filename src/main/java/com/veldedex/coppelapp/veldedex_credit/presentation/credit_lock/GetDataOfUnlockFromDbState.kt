package com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock

import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia

/**
 * veldedexWelleRia stays null until a lookup fills it; defaults mean idle.
 */
data class GetDataOfUnlockFromDbState(
    val isLoading: Boolean = false,
    val veldedexWelleRia: VeldedexWelleRia? = null,
    val error: Throwable? = null,
)
