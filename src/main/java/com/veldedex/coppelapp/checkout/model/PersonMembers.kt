/*
 * Holds one person's name, address, contact and recipient details as mutable strings. Every field
 * defaults to empty, so a blank instance can be built and then filled one field at a time.
 */
package com.veldedex.coppelapp.checkout.model

import java.io.Serializable

/**
 * Generated equality and hashing cover every constructor property, so two instances that differ
 * only in stateId are unequal.
 */
data class PersonMembers(
        var nickName: String = "",
        var firstName: String = "",
        var lastName: String = "",

        var addressId: String = "",
        var addressType: String = "",
        var zipCode: String = "",

        var street: String = "",
        /**
         * Address Fields and Components
         */
        var street2: String = "",
        var numInt: String = "",
        var numExt: String = "",

        var neighborhood: String = "",
        var neighborhoodId: String = "",
        var city: String = "",
        var cityId: String = "",

        var state: String = "",
        var country: String = "",
        var email1: String = "",
        var email2: String = "",

        var phone1: String = "",
        var references: String = "",
        var phone1Type: String = "",
        var otherRecipient: String = "",

        var nameRecipient: String = "",
        var surnameRecipient: String = "",
        var phone1TypeB: String = "",
        var phone1TypeDesc: String = "",

        var phoneRecipient: String = "",
        var primary: String = "",
        var stateId: String = ""
) : Serializable {
    /**
     * Replaces the generated all-field text with the nickname alone, so an instance nicknamed
     * "Home" prints as "Home", and a blank nickname prints as an empty string.
     */
    override fun toString(): String {
        return nickName
    }
}
