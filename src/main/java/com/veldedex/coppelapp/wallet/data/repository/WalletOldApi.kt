/*
 * Declares the Retrofit endpoints for the wallet's older backend, one method per service call,
 * each returning an unstarted Call. Every method except paramsWallet POSTs its request object as
 * the body to a path relative to the base URL. paramsWallet is a GET for a JSON file with no body.
 * A Call sends nothing until execute or enqueue is called, and one Call instance runs only once,
 * so a retry needs clone() or a fresh call. ValidateWalletAppVeldedexCommunicator is the shown
 * caller, using vaidaWalletAppVeldedex with enqueue.
 */
package com.veldedex.coppelapp.wallet.data.repository

import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.JSON_PerfilEcommerceWallet
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.Response_PerfilEcommerceWallet
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.JSON_aforeConsultaSaldos
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.Response_aforeConsultaSaldos
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.JSON_aforeEnrolamiento
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.Response_aforeEnrolamiento
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.JSON_aforeEnvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.Response_aforeEnvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response.JSON_aforeValidaSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response.Response_aforeValidaSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.JSON_bancoppelAgregarTarjeta
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.Response_bancoppelAgregarTarjeta
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.JSON_bancoppelAutenticar
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.Response_bancoppelAutenticar
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response.JSON_bancoppelConfirmacionSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response.Response_bancoppelConfirmacionSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.JSON_bancoppelMovimientosTarjetaCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.Response_bancoppelMovimientosTarjetaCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.JSON_bancoppelMovimientosTarjetaDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.Response_bancoppelMovimientosTarjetaDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response.JSON_bancoppelPreRegistro
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response.Response_bancoppelPreRegistro
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.JSON_bancoppelReenvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.Response_bancoppelReenvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.JSON_bancoppelRegistroSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.Response_bancoppelRegistroSMS
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.JSON_bancoppelSaldosCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.Response_bancoppelSaldosCredito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.JSON_bancoppelSaldosDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.Response_bancoppelSaldosDebito
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.JSON_bancoppelSetTokenSSO
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.Response_bancoppelSetTokenSSO
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.JSON_consultaMovimientosCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.Response_consultaMovimientosCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.JSON_consultaSaldoCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.Response_consultaSaldoCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Response.Response_paramsWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.JSON_setCredentialsAfore
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.Response_setCredentialsAfore
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.JSON_setCredentialsBancoppel
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.Response_setCredentialsBancoppel
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.JSON_setCredentialsWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.Response_setCredentialsWallet
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.JSON_validaWalletAppVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.Response_validaWalletAppVeldedex

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface WalletOldApi {

    /**
     * The Kotlin name differs from the path string, and only the path reaches the server. Renaming
     * the method leaves the endpoint unchanged, but editing the string changes it.
     */
    @POST("consultaSaldoCreditoVeldedex")
    fun fetchCreditBalance(@Body body: JSON_consultaSaldoCreditoVeldedex): Call<Response_consultaSaldoCreditoVeldedex>

    /**
     * As with fetchCreditBalance, search by the path string to match this method to the server
     * endpoint; the body object's fields are what the converter serializes into the request.
     */
    @POST("consultaMovimientosCreditoVeldedex")
    fun getCreditMovements(@Body body: JSON_consultaMovimientosCreditoVeldedex): Call<Response_consultaMovimientosCreditoVeldedex>

    /**
     * This is the only endpoint with an explicit Content-Type header; the others take whatever
     * media type the configured body converter writes.
     */
    @Headers("Content-Type: application/json")
    @POST("bancoppelPreRegistro")
    fun bancoppelPreRegistro(@Body item: JSON_bancoppelPreRegistro): Call<Response_bancoppelPreRegistro>

    /**
     * Registration and resend each have their own request and response types, so one cannot be
     * sent in place of the other.
     */
    @POST("bancoppelRegistroSMS")
    fun bancoppelRegistroSMS(@Body item: JSON_bancoppelRegistroSMS): Call<Response_bancoppelRegistroSMS>

    @POST("bancoppelReenvioSMS")
    fun bancoppelReenvioSMS(@Body item: JSON_bancoppelReenvioSMS): Call<Response_bancoppelReenvioSMS>

    /**
     * Like the other bancoppel endpoints, the Kotlin name repeats the path exactly, so a rename
     * should keep both in step if they are meant to match.
     */
    @POST("bancoppelSetTokenSSO")
    fun bancoppelSetTokenSSO(@Body item: JSON_bancoppelSetTokenSSO): Call<Response_bancoppelSetTokenSSO>

    /**
     * This path begins with an uppercase letter, unlike the others. URL paths are case-sensitive,
     * so the casing must stay as written.
     */
    @POST("PerfilEcommerceWallet")
    fun callWalletCommerceProfile(@Body item: JSON_PerfilEcommerceWallet): Call<Response_PerfilEcommerceWallet>

    /**
     * The three setCredentials endpoints each use their own request and response types. Sending
     * wallet credentials through the Afore or Bancoppel method does not compile.
     */
    @POST("setCredentialsWallet")
    fun setCredentialsWallet(@Body item: JSON_setCredentialsWallet): Call<Response_setCredentialsWallet>

    @POST("setCredentialsAfore")
    fun setCredentialsAfore(@Body item: JSON_setCredentialsAfore): Call<Response_setCredentialsAfore>

    @POST("setCredentialsBancoppel")
    fun setCredentialsBancoppel(@Body item: JSON_setCredentialsBancoppel): Call<Response_setCredentialsBancoppel>

    /**
     * The retirement methods map to paths beginning with "afore". Code and logs that show the path
     * will not show the Kotlin name.
     */
    @POST("aforeConsultaSaldos")
    fun retirementFetchBalance(@Body item: JSON_aforeConsultaSaldos): Call<Response_aforeConsultaSaldos>

    @POST("aforeEnvioSMS")
    fun retirementSendSMS(@Body item: JSON_aforeEnvioSMS): Call<Response_aforeEnvioSMS>

    @POST("aforeEnrolamiento")
    fun retirementEnrollment(@Body item: JSON_aforeEnrolamiento): Call<Response_aforeEnrolamiento>

    /**
     * Sending and validating the SMS are separate calls with separate types. Nothing in this
     * interface enforces the order in which callers use them.
     */
    @POST("aforeValidaSMS")
    fun retirementValidateSMS(@Body item: JSON_aforeValidaSMS): Call<Response_aforeValidaSMS>

    @POST("bancoppelConfirmacionSMS")
    fun bancoppelConfirmacionSMS(@Body item: JSON_bancoppelConfirmacionSMS): Call<Response_bancoppelConfirmacionSMS>

    /**
     * Takes its own request type, distinct from the registration and SMS types, so callers must
     * build a JSON_bancoppelAgregarTarjeta for it.
     */
    @POST("bancoppelAgregarTarjeta")
    fun bancoppelAgregarTarjeta(@Body item: JSON_bancoppelAgregarTarjeta): Call<Response_bancoppelAgregarTarjeta>

    @POST("bancoppelAutenticar")
    fun bancoppelAutenticar(@Body item: JSON_bancoppelAutenticar): Call<Response_bancoppelAutenticar>

    /**
     * The credit and debit balance calls are separate endpoints with separate response types, so
     * their results cannot be handled by one typed handler.
     */
    @POST("bancoppelSaldosCredito")
    fun bancoppelSaldosCredito(@Body item: JSON_bancoppelSaldosCredito): Call<Response_bancoppelSaldosCredito>

    /**
     * Both the path and the method name end in B, but the request and response types carry no B.
     * Changing the path string alone would point these unchanged types at a different endpoint.
     */
    @POST("bancoppelMovimientosTarjetaCreditoB")
    fun bancoppelMovimientosTarjetaCreditoB(@Body item: JSON_bancoppelMovimientosTarjetaCredito): Call<Response_bancoppelMovimientosTarjetaCredito>

    @POST("bancoppelSaldosDebito")
    fun bancoppelSaldosDebito(@Body item: JSON_bancoppelSaldosDebito): Call<Response_bancoppelSaldosDebito>

    /**
     * This is the debit counterpart of the credit movements call, and its path has no B suffix. Do
     * not copy the credit path when editing one from the other.
     */
    @POST("bancoppelMovimientosTarjetaDebito")
    fun bancoppelMovimientosTarjetaDebito(@Body item: JSON_bancoppelMovimientosTarjetaDebito): Call<Response_bancoppelMovimientosTarjetaDebito>

    /**
     * This is the only GET here. It takes no parameters, so every call requests the same ".json"
     * file relative to the base URL, and the extension is part of the path.
     */
    @GET("paramsWallet.json")
    fun paramsWallet(): Call<Response_paramsWallet>

    /**
     * ValidateWalletAppVeldedexCommunicator calls this method by this exact name, so renaming it
     * means updating that call as well.
     */
    @POST("vaidaWalletAppVeldedex")
    fun vaidaWalletAppVeldedex(@Body item: JSON_validaWalletAppVeldedex): Call<Response_validaWalletAppVeldedex>
}
