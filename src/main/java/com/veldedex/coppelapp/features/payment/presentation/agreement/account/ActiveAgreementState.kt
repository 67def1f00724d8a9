/*
 * Holds a screen state for loading an active agreement; the defaults mean not loading and no
 * agreement.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.account

import com.veldedex.coppelapp.features.payment.domain.model.ActiveAgreement

data class ActiveAgreementState(
    val isLoading: Boolean = false,
    val agreement: ActiveAgreement? = null,
    val error: String = ""
)
