/*
 * Pairs a Meta with LoginGuestData, both defaulted, and toString reports only meta.status.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class LoginGuestResponse(
    var meta: Meta = Meta(),
    var data: LoginGuestData = LoginGuestData()
) {
    override fun toString(): String {
        return meta.status
    }
}
