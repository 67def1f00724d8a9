/*
 * Bundles a loading flag, an optional agreement email response and an error message into one
 * immutable state value.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.confirmation

import com.veldedex.coppelapp.features.payment.data.remote.response.agreement.AgreementEmailResponseDTO

data class AgreementMailState(
    val isLoading: Boolean = false,
    val email: AgreementEmailResponseDTO? = null,
    val error: String = "",
)
