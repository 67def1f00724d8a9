/*
 * Declares the Retrofit endpoints the session layer calls: each suspend method sends its request
 * object as a JSON body, or for logout a plain GET, and returns the deserialized reply. Paths have
 * no leading slash, so Retrofit resolves them against the base URL's path. These methods return
 * the body type rather than Response, so a non-2xx status is thrown to the calling coroutine as an
 * HttpException.
 */
package com.veldedex.coppelapp.session.data.repository

import com.veldedex.coppelapp.session.data.remote.request.CustomerZenvotoRequest
import com.veldedex.coppelapp.session.data.remote.request.GetTokenFirebaseRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.data.remote.request.PasswordRecoveryRequest
import com.veldedex.coppelapp.session.data.remote.request.SaveDeviceRequest
import com.veldedex.coppelapp.session.data.remote.request.WarningMailRequest
import com.veldedex.coppelapp.session.data.remote.response.CustomerZenvotoResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.LoginGuestResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.LogoutResponseDto
import com.veldedex.coppelapp.session.data.remote.response.SaveDeviceResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.TokenFirebaseResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.UserResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.WarningMailResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.password_recovery.PasswordRecoveryResponseDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface SessionApi {

    /**
     * Only this call and callLogin set Content-Type explicitly; the other methods take it from the
     * configured converter.
     */
    @Headers("Content-Type: application/json")
    @POST("getResource")
    suspend fun getTokenFirebase(
        @Body request: GetTokenFirebaseRequest
    ): TokenFirebaseResponseDTO

    @Headers("Content-Type: application/json")
    @POST("inicioSesion")
    suspend fun callLogin(
        @Body request: LoginRequest
    ): UserResponseDTO

    @POST("loginGuest")
    suspend fun callLoginGuest(
        @Body request: LoginGuestRequest
    ): LoginGuestResponseDTO

    /**
     * The returned DTO falls back to empty strings and an empty error list for any field the
     * server omits.
     */
    @POST("recuperarContrasena")
    suspend fun callRecoveryPassword(
        @Body request: PasswordRecoveryRequest
    ): PasswordRecoveryResponseDTO

    /**
     * Takes no parameters, so the request carries no body or query values of its own.
     */
    @GET("logout")
    suspend fun callLogout(): LogoutResponseDto

    @POST("customersZenvoto")
    suspend fun callCustomersZenvoto(
        @Body request: CustomerZenvotoRequest
    ): CustomerZenvotoResponseDTO

    @POST("advertenciaInicioSesion")
    suspend fun warningMail(
        @Body request: WarningMailRequest
    ): WarningMailResponseDTO

    @POST("advertenciaInicioSesionWCS")
    suspend fun saveDevice(
        @Body request: SaveDeviceRequest
    ): SaveDeviceResponseDTO
}
