/*
 * Declares the session operations as suspend functions, so callers must invoke them from a
 * coroutine. Each operation takes a request object from the remote request package and returns a
 * data-layer response type rather than a domain model; callLogout is the one that takes no
 * argument. Use cases receive the interface by injection, check the returned DTO and map it into a
 * domain result. Several methods return a nested DTO type rather than the outer response, so
 * callers get that inner type directly.
 */
package com.veldedex.coppelapp.session.domain.repository

import com.veldedex.coppelapp.session.data.remote.request.CustomerZenvotoRequest
import com.veldedex.coppelapp.session.data.remote.request.GetTokenFirebaseRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.data.remote.request.PasswordRecoveryRequest
import com.veldedex.coppelapp.session.data.remote.request.SaveDeviceRequest
import com.veldedex.coppelapp.session.data.remote.request.WarningMailRequest
import com.veldedex.coppelapp.session.data.remote.response.CustomerZenvotoResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.LoginGuestResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.LogoutDto
import com.veldedex.coppelapp.session.data.remote.response.SaveDeviceResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.TokenFirebaseResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.UserResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.WarningMailResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.password_recovery.PasswordRecoveryResponseDTO

interface SessionRepository {
    suspend fun callLogin(request: LoginRequest): UserResponseDTO
    /**
     * GetTokenFirebaseUseCase reads meta.status on this result before it maps the token.
     */
    suspend fun getTokenFirebaseAuth(request: GetTokenFirebaseRequest): TokenFirebaseResponseDTO
    suspend fun callLoginGuest(request: LoginGuestRequest): LoginGuestResponseDTO.LoginGuestDTO
    suspend fun saveDevice(request: SaveDeviceRequest): SaveDeviceResponseDTO.SaveDeviceDTO
    suspend fun callRecoveryPassword(request: PasswordRecoveryRequest): PasswordRecoveryResponseDTO.RecoveryPasswordDTO
    suspend fun callLogout(): LogoutDto
    /**
     * CallCustomerZenvotoUseCase reads meta.status on this result before it maps the customer id.
     */
    suspend fun callCustomerZenvoto(request: CustomerZenvotoRequest): CustomerZenvotoResponseDTO
    suspend fun warningMail(request: WarningMailRequest): WarningMailResponseDTO.WarningMailDTO
}
