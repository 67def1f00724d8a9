/*
 * Holds a delivery address as mutable strings that all default to empty, so an instance can be
 * built with no arguments and filled field by field.
 */
package com.veldedex.coppelapp.checkout.model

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
    var references: String = "",
    var phone1Type: String = "",
    var otherRecipient: String = "",
    var nameRecipient: String = "",
    var surnameRecipient: String = "",
    var phoneRecipient: String = ""
) {
    /**
     * String conversion shows only nickName, while the generated equals, hashCode and copy still
     * use every field.
     */
    override fun toString() = this.nickName
}
