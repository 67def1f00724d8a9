/*
 * Pairs a Meta with ProfileData, both defaulted, and toString reports only meta.status.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class ProfileResponse(
    var meta: Meta = Meta(),
    var data: ProfileData = ProfileData()
) {
    override fun toString(): String {
        return meta.status
    }
}
