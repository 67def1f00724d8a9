/*
 * Builds the af_login AppsFlyer event from a LogInAppsFlyerModel with user, location, client type
 * and login method, then logs it against the model's activity.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.analitycs

import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.core.domain.appsflyer.model.LogInAppsFlyerModel
import com.veldedex.coppelapp.extension.getClientTypeText
import javax.inject.Inject

class LoginAppsflyerEvents @Inject constructor(private val appsFlyer: AppsFlyerLib){

    private fun validateLoginType(value: String): String {
        // Any "@" marks an email login ("correo"); anything else, even an empty string, counts as
        // "celular".
        return if (value.contains("@")) "correo" else "celular"
    }

    operator fun invoke(model: LogInAppsFlyerModel){
        val eventValues = hashMapOf<String, Any?>()
        val loginType = validateLoginType(model.email)
        // When userData is null, toString() stores the text "null" instead of leaving the value
        // out; the client number at md_cliente_numero behaves the same way.
        eventValues["af_customer_user_id"] = model.userData?.userId.toString()
        eventValues["af_city"] = model.city
        eventValues["md_cliente_tipo"] = getClientTypeText()
        eventValues["nom_estado"] = model.state
        eventValues["md_cliente_numero"] = model.userData?.client.toString()
        eventValues["md_logueado_tipo"] = loginType
        appsFlyer.logEvent(
            model.loginActivity,
            "af_login",
            eventValues
        )
    }
}
