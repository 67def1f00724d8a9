/*
 * Declares the suspend operations for loading payments and finishing a payment, each returning a
 * response DTO.
 */
package com.veldedex.coppelapp.features.payment.domain.repository

import com.veldedex.coppelapp.features.payment.data.remote.request.FinishPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.FinishPaymentResponseDto
import com.veldedex.coppelapp.features.payment.data.remote.response.PaymentResponseDto

interface PaymentRepository {
    suspend fun getPayments(getPaymentRequest: GetPaymentRequest): PaymentResponseDto
    /**
     * FinishPaymentUseCase calls this and maps data.response only when meta.status equals
     * "SUCCESS".
     */
    suspend fun callFinishPayment(finishPaymentRequest: FinishPaymentRequest): FinishPaymentResponseDto
}
