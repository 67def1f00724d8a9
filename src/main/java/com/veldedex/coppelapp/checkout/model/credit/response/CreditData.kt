/*
 * Wraps one Credit, which Gson reads from the JSON key datos1, with an empty Credit as the
 * default.
 */
package com.veldedex.coppelapp.checkout.model.credit.response

import com.veldedex.coppelapp.checkout.model.credit.Credit
import com.google.gson.annotations.SerializedName

data class CreditData (
    @SerializedName("datos1")
    var credit: Credit = Credit()
){
    override fun toString(): String = credit.name

}
