/*
 * Holds one registration result: a loading flag, the response, and an error text that stays blank
 * when registration succeeds.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.confirmation

import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.RegisterAgreementResponseDTO

data class RegisterAgreementState(
    val isLoading: Boolean = false,
    val candidate: RegisterAgreementResponseDTO? = null,
    val error: String = ""
)
