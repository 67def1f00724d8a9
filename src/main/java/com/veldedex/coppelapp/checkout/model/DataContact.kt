/*
 * Holds one checkout contact and address record in mutable fields that default to empty strings,
 * empty lists or false, so an instance can be built with no arguments and filled in later. It
 * implements java.io.Serializable, and serializing it only succeeds if ContactAttributes is
 * serializable as well.
 */
package com.veldedex.coppelapp.checkout.model

import java.io.Serializable
import java.util.ArrayList

data class DataContact(
    var addressId: String = "",
    var addressLine: ArrayList<String> = arrayListOf(),
    var addressType: String = "",
    var attributes: ArrayList<ContactAttributes> = arrayListOf(),
    var city: String = "",
    var cityId: String = "",
    var cityName: String = "",
    var country: String = "",
    var email1: String = "",
    var email2: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var neighborhood: String = "",
    var neighborhoodId: String = "",
    var nickName: String = "",
    var numExt: String = "",
    var numInt: String = "",
    var phone1: String = "",
    var phone1Type: String = "",
    var phone1TypeB: String = "",
    var phone1TypeDesc: String = "",
    var primary: String = "",
    var referencias: String = "",
    var state: String = "",
    var stateId: String = "",
    var stateName: String = "",
    var street: String = "",
    var street2: String = "",
    var zipCode: String = "",
    var selected: Boolean = false
) : Serializable {
    /**
     * Only addressId is returned, though the generated equals and hashCode still compare every
     * field, selected included.
     */
    override fun toString(): String {
        return addressId
    }
}
