/*
 * Requires an ip, while env defaults to empty; toString returns the ip.
 */
package com.veldedex.coppelapp.home.old.model

data class RequestFindIP (
        var ip : String,
        var env : String = ""
){
    override fun toString(): String {
        return ip
    }
}
