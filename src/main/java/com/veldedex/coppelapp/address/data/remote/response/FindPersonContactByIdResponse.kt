/*
 * Holds one contact address record parsed from a JSON response: address, recipient, phones,
 * emails, and the errorCode and userMessage carried in the same object. Gson matches JSON keys to
 * properties by name, except city and state, which fill cityName and stateName.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and keys missing from
 * the JSON keep these defaults: empty strings, with primary true.
 */
data class FindPersonContactByIdResponse(
    var addressId: String = "",
    var addressType: String = "",
    @SerializedName("city") var cityName: String = "",
    var cityId: String = "",
    var country: String = "",
    var email1: String = "",
    var email2: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var nameRecipient: String = "",
    var neighborhood: String = "",
    var neighborhoodId: String = "",
    var nickName: String = "",
    var numExt: String = "",
    var numInt: String = "",
    var phone1: String = "",
    var phone1Type: String = "",
    var phone1TypeB: String = "",
    var phone1TypeDesc: String = "",
    var phoneRecipient: String = "",
    var primary: Boolean = true,
    var referencias: String = "",
    @SerializedName("state") var stateName: String = "",
    var stateId: String = "",
    var street: String = "",
    var street2: String = "",
    var surnameRecipient: String = "",
    var zipCode: String = "",
    var errorCode: String = "",
    var userMessage: String = "",
)
