/*
 * Contact-list body: Gson maps the capitalized token keys onto camel-case fields, next to the
 * contact list and the error code and user message strings.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.address.domain.model.ContactData
import com.google.gson.annotations.SerializedName

data class GetAllPersonContactResponse (
    @SerializedName("WCToken")
    var wcToken: String = "",
    @SerializedName("WCTrustedToken")
    var wcTrustedToken: String = "",
    var contact: List<ContactData> = arrayListOf(),
    var errorCode: String = "",
    var userMessage: String = ""
)
