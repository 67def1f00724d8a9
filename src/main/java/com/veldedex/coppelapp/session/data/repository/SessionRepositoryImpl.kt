/*
 * Implements the session repository by forwarding each call to one of four injected SessionApi
 * instances and, for most calls, returning only the nested data.response part of the reply. Login,
 * guest login and logout use the login instance. Password recovery uses the no-token ecommerce
 * instance, and the Firebase auth token comes from its own instance. The customer call, device
 * saving and warning mail go through the ecommerce instance. Only the customer call has side
 * effects: a successful reply with an id also registers the contact and push token with the
 * zenvoto client and sets a preference flag.
 */
package com.veldedex.coppelapp.session.data.repository

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebasePushToken
import com.veldedex.coppelapp.helpers.Helpers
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
import com.veldedex.coppelapp.session.domain.repository.SessionRepository

import javax.inject.Inject
import javax.inject.Named

class SessionRepositoryImpl @Inject constructor(
    @Named("loginInstance") private val loginApi: SessionApi,
    @Named("ecommerceInstance") private val commerceApi: SessionApi,
    private val firebasePushToken: GetFirebasePushToken,
    @Named("SessionApiFirebaseAuth") private val apiToken: SessionApi,
    @Named("ecommerceInstanceNoToken") private val commerceNoTokenApi: SessionApi,
) : SessionRepository {

    override suspend fun callCustomerZenvoto(request: CustomerZenvotoRequest): CustomerZenvotoResponseDTO {
        // The response is returned unchanged through also, so the registration below only adds
        // side effects. A failed API call throws before any registration happens.
        return commerceApi.callCustomersZenvoto(request).also {
            val id = it.data.response.id
            // isNullOrEmpty skips registration for both a null and an empty id, even when the
            // status is SUCCESS.
            if (it.meta.status == "SUCCESS" && !id.isNullOrEmpty()) {
                // Registers the contact and its push token with the marketing SDK
                val prefix = Application.getInstance().getString(R.string.ZENVOTO_CONTACT_ID).toInt()
                // The prefix comes from a string resource parsed with toInt. A non-numeric value
                // throws NumberFormatException here, so the caller loses a response the server
                // already returned.
                zenvoto.ZenvotoClient.setContact(prefix, id)
                val firebasePushTokenUse = firebasePushToken.getFirebasePushToken()
                zenvoto.ZenvotoClient.getPush().setPushToken(firebasePushTokenUse)
                // The flag is written last, so it is set only when both client calls above
                // returned without throwing.
                Helpers.setPrefeBool("zenvotoLogged", true)
            }
        }

    }

    override suspend fun callLogin(request: LoginRequest): UserResponseDTO {
        // Unlike most methods here, it returns the whole DTO rather than unwrapping data.response.
        return loginApi.callLogin(request)
    }

    override suspend fun callLoginGuest(request: LoginGuestRequest): LoginGuestResponseDTO.LoginGuestDTO {
        return loginApi.callLoginGuest(request).data.response
    }

    override suspend fun callLogout(): LogoutDto {
        return loginApi.callLogout().data.response
    }

    override suspend fun callRecoveryPassword(request: PasswordRecoveryRequest): PasswordRecoveryResponseDTO.RecoveryPasswordDTO {
        return commerceNoTokenApi.callRecoveryPassword(request).data.response
    }

    override suspend fun getTokenFirebaseAuth(request: GetTokenFirebaseRequest): TokenFirebaseResponseDTO {
        // It returns the full DTO and uses the instance injected as SessionApiFirebaseAuth.
        return apiToken.getTokenFirebase(request)
    }

    override suspend fun saveDevice(request: SaveDeviceRequest): SaveDeviceResponseDTO.SaveDeviceDTO {
        return commerceApi.saveDevice(request).data.response
    }

    override suspend fun warningMail(request: WarningMailRequest): WarningMailResponseDTO.WarningMailDTO {
        return commerceApi.warningMail(request).data.response
    }
}
