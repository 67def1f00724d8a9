/*
 * Retrofit interface for the payment calls: getPayments POSTs a GetPaymentRequest to
 * consultarCuentas, and callFinishPayment POSTs a FinishPaymentRequest to finalizarAbono. Each
 * call suspends until its DTO is parsed.
 */
package com.veldedex.coppelapp.features.payment.data.repository

import com.veldedex.coppelapp.features.payment.data.remote.request.FinishPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.FinishPaymentResponseDto
import com.veldedex.coppelapp.features.payment.data.remote.response.PaymentResponseDto

import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {

  @POST("consultarCuentas")
  suspend fun getPayments(
    @Body request: GetPaymentRequest
  ): PaymentResponseDto

  @POST("finalizarAbono")
  suspend fun callFinishPayment(
    @Body request: FinishPaymentRequest
  ): FinishPaymentResponseDto
}
