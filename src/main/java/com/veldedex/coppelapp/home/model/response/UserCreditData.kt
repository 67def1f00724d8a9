/*
 * Wraps one UserFingerPrint in the field response; toString prints only its fingerPrint value.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.UserFingerPrint

data class UserCreditData (
        var response : UserFingerPrint = UserFingerPrint()
){
    override fun toString(): String {
        return "${response.fingerPrint}"
    }
}
