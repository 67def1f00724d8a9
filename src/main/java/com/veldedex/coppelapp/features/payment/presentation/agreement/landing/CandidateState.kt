/*
 * The defaults describe an idle state: not loading, no candidate, and an empty error meaning none.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.landing

import com.veldedex.coppelapp.features.payment.domain.model.AgreementCandidate

data class CandidateState(
    val isLoading: Boolean = false,
    val candidate : AgreementCandidate? = null,
    val error : String = ""
)
