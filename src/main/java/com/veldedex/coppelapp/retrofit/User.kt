/*
 * Builds a user record from a Gson JsonObject by reading each string property through getNullable
 * under a fixed JSON key, and reads digitalClient as a boolean only when its key is present. The
 * key names are private constants in the companion object, so JSON names differ from property
 * names; for example, name is read from "nombre" and card from "tarjeta". The class is
 * Serializable, so a built instance can travel through Java serialization.
 */
package com.veldedex.coppelapp.retrofit

import android.util.Log
import com.google.gson.JsonObject
import java.io.Serializable

class User : Serializable {
    lateinit var app: String
    lateinit var customer: String
    lateinit var deviceId: String
    lateinit var idDevice: String
    lateinit var email: String
    lateinit var name: String
    lateinit var card: String
    lateinit var customerType: String
    lateinit var token: String
    lateinit var userId: String
    lateinit var password: String
    lateinit var errorCode: String
    lateinit var userMessage: String
    lateinit var mensaje: String
    var digitalClient = false

    /**
     * Properties are assigned in order inside one try. If a step throws, the error is logged and
     * swallowed, and every lateinit property after that step stays unset, so reading it throws
     * UninitializedPropertyAccessException.
     */
    constructor(jsonObject: JsonObject) {
        try {
            app = getNullable(jsonObject, appKey)
            customer = getNullable(jsonObject, customerKey)
            deviceId = getNullable(jsonObject, deviceIdKey)
            idDevice = getNullable(jsonObject, idDeviceKey)
            email = getNullable(jsonObject, emailKey)
            name = getNullable(jsonObject, nameKey)
            card = getNullable(jsonObject, cardKey)
            customerType = getNullable(jsonObject, customerTypeKey)
            token = getNullable(jsonObject, tokenKey)
            userId = getNullable(jsonObject, userIdKey)
            password = getNullable(jsonObject, passwordKey)
            errorCode = getNullable(jsonObject, errorCodeKey)
            userMessage = getNullable(jsonObject, userMessageKey)
            mensaje = getNullable(jsonObject, mensajeKey)
            // Gson's get returns null for a missing member, so the has check avoids calling
            // asBoolean on null. Without the key, digitalClient keeps its default of false.
            if (jsonObject.has(digitalClientKey)) {
                digitalClient = jsonObject[digitalClientKey].asBoolean
            }
        } catch (e: Exception) {
            // localizedMessage can be null, in which case an empty message is logged.
            Log.e(User::class.java.name, e.localizedMessage ?: "")
            e.printStackTrace()
        }
    }

    companion object {
        private const val appKey = "app"
        private const val customerKey = "cliente"
        private const val deviceIdKey = "device_id"
        private const val idDeviceKey = "id_dispositivo"
        private const val emailKey = "email"
        private const val nameKey = "nombre"
        private const val cardKey = "tarjeta"
        private const val customerTypeKey = "tipoCliente"
        private const val tokenKey = "token"
        private const val userIdKey = "userId"
        private const val passwordKey = "password"
        private const val errorCodeKey = "errorCode"
        private const val userMessageKey = "userMessage"
        private const val mensajeKey = "mensaje"
        private const val digitalClientKey = "digitalClient"
    }
}
