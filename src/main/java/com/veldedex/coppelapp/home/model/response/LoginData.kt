/*
 * Wraps a Login value, and toString prints only its nombre field.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.Login

data class LoginData(var response: Login = Login()) {
    override fun toString(): String {
        return response.nombre
    }
}
