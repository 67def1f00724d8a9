/*
 * Mutable request model for one delivery address with contact and recipient details; each field
 * defaults to an empty string, so a no-argument instance can be filled in field by field.
 */
package com.veldedex.coppelapp.address.data.remote.request

data class PersonDeliveryAddress(
    var nickName: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var addressType: String = "",
    var zipCode: String = "",
    var street: String = "",
    var street2: String = "",
    var numInt: String = "",
    var numExt: String = "",
    var neighborhood: String = "",
    var city: String = "",
    var state: String = "",
    var country: String = "",
    var email1: String = "",
    var email2: String = "",
    var phone1: String = "",
    var phone1Type: String = "",
    var references: String = "",
    var otherRecipient: String = "",
    var nameRecipient: String = "",
    var surnameRecipient: String = "",
    var phoneRecipient: String = "",
) {
    /**
     * The string form is just the nickname, replacing the data-class default that lists every
     * field.
     */
    override fun toString(): String {
        return nickName
    }
}
