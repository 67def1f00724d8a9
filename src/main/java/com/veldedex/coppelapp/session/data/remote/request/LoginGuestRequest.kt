/*
 * Holds only an env value, and toString returns that value unchanged.
 */
package com.veldedex.coppelapp.session.data.remote.request

data class LoginGuestRequest(
    var env: String = ""
) {
    override fun toString(): String = env
}
