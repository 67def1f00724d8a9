/*
 * Holds a single required ip string, which toString returns unchanged.
 */
package com.veldedex.coppelapp.home.old.model

data class ResponseFindIP (
        var ip : String
){
    override fun toString(): String {
        return ip
    }
}
