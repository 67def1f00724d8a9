/*
 * Wraps a reply's code, message and nested ProductOffer payload, which Gson reads from the codigo,
 * dato and mensaje keys.
 */
package com.veldedex.coppelapp.checkout.model.employee.response

import com.veldedex.coppelapp.checkout.model.employee.ProductOffer
import com.google.gson.annotations.SerializedName

data class CollaboratorOffer (
    @SerializedName("codigo")
    var code: String = "",
    @SerializedName("dato")
    var offer: ProductOffer = ProductOffer(),
    @SerializedName("mensaje")
    var message: String = ""
){
    /**
     * Prints only the code.
     */
    override fun toString(): String {
        return code
    }
}
