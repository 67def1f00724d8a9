/*
 * Pairs a Meta with LoginData, both defaulted, and toString reports only meta.status.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class LoginResponse(
    var meta: Meta = Meta(),
    var data: LoginData = LoginData()
) {
    override fun toString(): String {
        return meta.status
    }
}
