/*
 * Holds a password and an env value, and toString yields only the password.
 */
package com.veldedex.coppelapp.user_profile.data.remote.request

data class ChangePasswordRequest(
    var password: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return password
    }
}
