/*
 * Bundles what a login analytics event needs: email, city, state, a nullable user, and the
 * LoginActivity used as its context.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.model

import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.LoginActivity

data class LogInAppsFlyerModel(
    var email:String,
    var city:String,
    var state:String,
    var userData:User?,//Validations
    var loginActivity: LoginActivity
)
