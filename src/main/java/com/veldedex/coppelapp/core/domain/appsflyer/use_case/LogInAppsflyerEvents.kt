/*
 * Logs an af_login event through AppsFlyerLib each time it is invoked with a LogInAppsFlyerModel.
 * The email field decides the login type, which is sent with city, state, client type text, and
 * the user's id and client number, using the model's activity as the context.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.use_case

import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.core.domain.appsflyer.model.LogInAppsFlyerModel
import com.veldedex.coppelapp.extension.getClientTypeText
import javax.inject.Inject

class LogInAppsflyerEvents @Inject constructor(
    private val appsFlyer: AppsFlyerLib
) {
    /**
     * Checks only for an @ anywhere in the value, so "a@b" gives correo and "5512345678" gives
     * celular.
     */
    private fun validateLoginType(value:String):String{
        return if (value.contains("@")){
            "correo"
        } else {
            "celular"
        }
    }

    operator fun invoke(
        logInAppsFlyerModel: LogInAppsFlyerModel
    ){
        val loginType = validateLoginType(logInAppsFlyerModel.email)
        appsFlyer.logEvent(
            logInAppsFlyerModel.loginActivity,
            "af_login",
            hashMapOf<String, Any?>().apply {
                // A null user is not left out: the template turns it into the text "null".
                put("af_customer_user_id", "${logInAppsFlyerModel.userData?.userId}")//Validations
                put("af_city", logInAppsFlyerModel.city)
                put("md_cliente_tipo", getClientTypeText())
                put("md_estado_nombre", logInAppsFlyerModel.state)
                put("md_cliente_numero", "${logInAppsFlyerModel.userData?.client}")//Validations
                put("md_logueado_tipo",loginType)
            }
        )
    }
}
