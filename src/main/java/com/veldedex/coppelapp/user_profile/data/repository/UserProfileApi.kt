/*
 * Declares the remote endpoints of the user profile feature for Retrofit, which builds the
 * implementation at runtime and resolves each relative path against its configured base URL. Every
 * call is a suspending POST whose response body is deserialized straight into a response DTO, so
 * failures surface as exceptions thrown to the caller rather than as return values.
 * UserProfileRepositoryImpl is the consumer that unwraps these DTOs.
 */
package com.veldedex.coppelapp.user_profile.data.repository

import com.veldedex.coppelapp.user_profile.data.remote.request.ChangePasswordRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.PassRecoveryRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.RemoveClientRequest
import com.veldedex.coppelapp.user_profile.data.remote.response.ChangePasswordResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.EditProfileResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.GetProfileResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.GetValidProfileResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.RemoveClientResponseDto
import com.veldedex.coppelapp.user_profile.data.remote.response.pass_recovery.PassRecoveryResponseDTO
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserProfileApi {

    /**
     * Sends no request body at all, unlike every other call here.
     */
    @POST("validProfile")
    suspend fun getValidProfile(): GetValidProfileResponseDto

    @POST("consultaPerfil")
    suspend fun getProfile(@Body request: ConsultProfileRequest): GetProfileResponseDto

    /**
     * The Content-Type header is set explicitly on this call and on changePassword and
     * removeClient, but not on the other three.
     */
    @Headers("Content-Type: application/json")
    @POST("actualizarPerfil")
    suspend fun updateUserProfile(@Body request: EditProfileRequest): EditProfileResponseDto

    @Headers("Content-Type: application/json")
    @POST("cambiarPassword")
    suspend fun changePassword(@Body request: ChangePasswordRequest): ChangePasswordResponseDto

    @Headers("Content-Type: application/json")
    @POST("desligueCliente")
    suspend fun removeClient(@Body request: RemoveClientRequest): RemoveClientResponseDto

    @POST("loginRecoveryPassword")
    suspend fun passRecovery(@Body request: PassRecoveryRequest): PassRecoveryResponseDTO

}
