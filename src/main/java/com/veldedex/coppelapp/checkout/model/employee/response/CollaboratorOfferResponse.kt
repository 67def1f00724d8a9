/*
 * Top level of the offer reply, pairing Meta with the nested data body.
 */
package com.veldedex.coppelapp.checkout.model.employee.response

import com.veldedex.coppelapp.retrofit.Meta

data class CollaboratorOfferResponse(
    var meta: Meta = Meta(),
    var data: CollaboratorOfferData = CollaboratorOfferData()
){
    /**
     * Prints only the meta status.
     */
    override fun toString(): String {
        return meta.status
    }
}
