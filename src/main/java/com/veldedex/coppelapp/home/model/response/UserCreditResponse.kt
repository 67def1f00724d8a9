/*
 * Pairs a meta block with a UserCreditData payload; toString reports only the meta status.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class UserCreditResponse (
        var meta : Meta = Meta(),
        var data : UserCreditData = UserCreditData()
){
    override fun toString(): String {
        return meta.status
    }
}
