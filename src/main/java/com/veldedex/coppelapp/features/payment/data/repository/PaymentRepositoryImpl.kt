/*
 * Repository that passes payment requests through to PaymentApi as single-expression delegations
 * and returns each DTO as parsed, with no mapping.
 */
package com.veldedex.coppelapp.features.payment.data.repository

import com.veldedex.coppelapp.features.payment.data.remote.request.FinishPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.FinishPaymentResponseDto
import com.veldedex.coppelapp.features.payment.data.remote.response.PaymentResponseDto
import com.veldedex.coppelapp.features.payment.domain.repository.PaymentRepository

import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
  private val api: PaymentApi
) : PaymentRepository {

  /**
   * Exceptions thrown by the Retrofit call, including HTTP errors, are not caught here and
   * propagate out of both methods to the calling coroutine.
   */
  override suspend fun getPayments(
    request: GetPaymentRequest
  ): PaymentResponseDto =
    api.getPayments(request)

  override suspend fun callFinishPayment(
    request: FinishPaymentRequest
  ): FinishPaymentResponseDto =
    api.callFinishPayment(request)
}
