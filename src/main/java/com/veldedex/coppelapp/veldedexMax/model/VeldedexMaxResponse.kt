/*
 * The top-level payments reply. meta.status decides between success and error, and toString
 * returns that status.
 */
package com.veldedex.coppelapp.veldedexMax.model

import com.veldedex.coppelapp.retrofit.Meta

data class VeldedexMaxResponse(var meta: Meta = Meta(), var data: VeldedexMaxDataPayments = VeldedexMaxDataPayments()){
    override fun toString(): String {
        return meta.status
    }
}
