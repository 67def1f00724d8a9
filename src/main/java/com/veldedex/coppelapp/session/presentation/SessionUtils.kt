/*
 * Helpers for session state kept in preferences: a persistent device id, request builders for
 * device and warning-mail calls, DTO-to-domain mappers, and the preference writes for the
 * logged-in, guest and logged-out states. setLoginPreferences stores the user returned by login.
 * setGuestPreferences first clears the keys in Constants.prefeLogout, then writes guest values.
 * resetPreferences restores logged-out defaults and signs out of the web view and notification
 * links. getSaveDeviceRequest only reads deviceUniqueId, so getDeviceUniqueId must have run first
 * for the request to carry an id.
 */
package com.veldedex.coppelapp.session.presentation

import android.os.Build

import com.veldedex.coppelapp.core.presentation.notifications.linkUserToOneSignal
import com.veldedex.coppelapp.core.presentation.notifications.unlinkCurrentUserFromOneSignal
import com.veldedex.coppelapp.helpers.Constants
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.data.remote.request.SaveDeviceRequest
import com.veldedex.coppelapp.session.data.remote.request.WarningMailRequest
import com.veldedex.coppelapp.session.data.remote.response.CustomerZenvotoResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.LoginGuestResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.TokenFirebaseResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.UserResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.password_recovery.PasswordRecoveryResponseDTO
import com.veldedex.coppelapp.session.domain.model.CustomerZenvotoId
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.domain.model.firebase_auth.TokenFirebase
import com.veldedex.coppelapp.session.domain.model.password_recovery.PasswordRecoveryId
import com.google.gson.Gson

import webview.WebViewLauncher

import java.util.UUID

/**
 * Creates the id lazily: when the stored value is blank, a random UUID is saved, so every later
 * call returns the same id until that preference is cleared.
 */
fun getDeviceUniqueId(): String {
    if (Helpers.getPrefe(
            "deviceUniqueId", ""
        ).toString().isBlank()
    ) {
        Helpers.setPrefe("deviceUniqueId", UUID.randomUUID().toString())
    }
    // Reads the preference again after a possible write, so the caller always gets the persisted
    // value rather than a fresh UUID.
    return Helpers.getPrefe("deviceUniqueId").toString()
}

/**
 * Builds the device-registration body from stored preferences and the device model; it does not
 * generate a device id itself.
 */
fun getSaveDeviceRequest() : SaveDeviceRequest {
    // The city is "city, state" from two preferences; when both are empty the result is ", ".
    return SaveDeviceRequest(
        deviceId = Helpers.getPrefe("deviceUniqueId").toString(),
        source = 1,
        loginId = Helpers.getPrefe("emailCliente",""),
        deviceName = Build.MODEL,
        city = "${Helpers.getPrefe("nom_ciudad", "")}, ${Helpers.getPrefe("nom_estado", "")}"
    )
}

fun UserResponseDTO.UserDTO.toUser(): User {
    return com.veldedex.coppelapp.session.domain.model.User(
        app = app,
        client = client,
        deviceId = deviceId,
        digitalClient = digitalClient,
        email = email,
        idDevice = idDevice,
        name = name,
        card = card,
        clientType = clientType,
        token = token,
        userId = userId
    )
}
/**
 * A null id maps to an empty string, so callers get a non-null CustomerZenvotoId either way.
 */
fun CustomerZenvotoResponseDTO.toCustomerId(): CustomerZenvotoId {
    return CustomerZenvotoId(data.response.id ?: "")
}

/**
 * Same null-to-empty rule as toCustomerId, applied to the Firebase token resource.
 */
fun TokenFirebaseResponseDTO.toToken(): TokenFirebase {
    return TokenFirebase(data.response.resource ?: "")
}

fun PasswordRecoveryResponseDTO.RecoveryPasswordDTO.toRecoveryPassword(): PasswordRecoveryId {
    return PasswordRecoveryId(userId)
}

/**
 * Puts every session preference back to its logged-out value: guest flag on, logged flag off, cart
 * markers to "-1", and stored credentials and client data emptied.
 */
fun resetPreferences() {
    Helpers.setPrefe("has_address", "")
    Helpers.setPrefe("cliente", "")
    Helpers.setPrefe("PerfilEcommerceWallet", "{}")
    Helpers.setPrefe("nipWallet", "")
    Helpers.setPrefeBool("checkGPSPosition", true)
    Helpers.setPrefeBool("bPerfilClienteEcommerce", false)
    Helpers.setPrefeBool("bCredencialesWallet", false)
    Helpers.setPrefeBool("bInvitado", true)
    Helpers.setPrefe("getCart", "-1")
    Helpers.setPrefe("getCart_cache", "-1")
    Helpers.setPrefeBool("bMostrarVentanaLogin", true)
    Helpers.setPrefeBool("isLogged", false)
    Helpers.setPrefeBool("bMostrarMensajePrestamo", false)
    Helpers.logoutOneSignal()
    Helpers.setPrefe("emailCliente", "")
    Helpers.setPrefeBool("isClientPunctualityA", false)
    Helpers.setPrefeLong("lastServiceClientPunctuality", -2L)
    Helpers.setPrefeBool("first_view_veldedex_max", false)
    Helpers.setPrefe("token_inicio_sesion", "")
    Helpers.setSecurePrefe("userPassword", "")
    Helpers.setPrefe("lastNip", "")
    Helpers.setPrefe("nCliente", "0")
    Helpers.setPrefe("cNombreCliente", "")
    // The web view state is reset before its view model is signed out.
    WebViewLauncher.reset()
    WebViewLauncher.getViewModel().signOut()
    unlinkCurrentUserFromOneSignal()
    Helpers.setPrefeBool("zenvotoLogged", false)
}

/**
 * Writes the session after a successful login, using the user from the response and the password
 * from the original request.
 */
fun setLoginPreferences(
    userData:UserResponseDTO.UserDTO,
    loginRequest: LoginRequest
) {
    Helpers.setPrefe("has_address", "")
    Helpers.setPrefe("token_inicio_sesion", userData.token)
    Helpers.setPrefe("log", "1")
    Helpers.setPrefeBool("bInvitado", false)
    // Stores the whole user as JSON built from the domain User, not the DTO.
    Helpers.setPrefe("cliente", Gson().toJson(userData.toUser()))
    Helpers.setSecurePrefe("userPassword", loginRequest.password)
    Helpers.setPrefeBool("first_view_veldedex_max", false)
    Helpers.setPrefe("userId", userData.userId)
    Helpers.setPrefe("numCliente", userData.client.toString())
    Helpers.setPrefe("emailCliente", userData.email)
    // The tag email comes from the login request, while the other values come from the response.
    Helpers.sendTags(
        loginRequest.email, userData.name, userData.client.toString(), userData.token,
        userData.clientType.toString()
    )
    // Only client type 1 resets the loan message flag and amount; other types leave those
    // preferences as they were.
    if (userData.clientType == 1) {
        Helpers.setPrefeBool("bMostrarMensajePrestamo", false)
        Helpers.setPrefe("cantidadPrestamo", "0")
    }
    Helpers.setPrefeBool("abono", userData.digitalClient)
    linkUserToOneSignal(userData.email, userData.userId)
}

/**
 * Reuses getDeviceUniqueId, so building this request creates the device id if it does not exist
 * yet.
 */
fun LoginRequest.toWarningMailDataRequest(
    name: String
) = WarningMailRequest(
    email = email,
    deviceId = getDeviceUniqueId(),
    name = name,
    deviceName = Build.MODEL,
    city = "${Helpers.getPrefe("nom_ciudad", "")}, ${Helpers.getPrefe("nom_estado", "")}"
)

/**
 * Writes guest-session preferences only when errorCode is exactly empty; any other value leaves
 * every preference untouched.
 */
fun setGuestPreferences(loginGuestDto: LoginGuestResponseDTO.LoginGuestDTO) {
    if (loginGuestDto.errorCode == "") {
        // Clearing the logout keys first means the guest values written below are not wiped by
        // this loop.
        Constants.prefeLogout.forEach {
            Helpers.cleanPrefe(it)
        }
        Helpers.setPrefe("has_address", "")
        Helpers.setPrefeBool("isLogged", false)
        Helpers.setPrefeBool("bInvitado", true)
        Helpers.setPrefe("token_inicio_sesion", loginGuestDto.token)
        Helpers.setPrefeBool("bMostrarMensajePrestamo", false)
        Helpers.setPrefeBool("prestamo", false)
        Helpers.setPrefe("getCart", "-1")
        Helpers.setPrefe("getCart_cache", "-1")
        Helpers.setSecurePrefe("userPassword", "")
        Helpers.setPrefeBool("isClientPunctualityA", false)
        Helpers.setPrefeLong("lastServiceClientPunctuality", -2L)
        Helpers.setPrefe("numCliente", loginGuestDto.clientId.toString())
        Helpers.setPrefe("userId", loginGuestDto.userId)
    }
}
