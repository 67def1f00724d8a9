/*
 * Holds one checkout contact's name, address, phone, email and recipient fields, each defaulting
 * to an empty string, empty list or false so it can be built without arguments.
 */
package com.veldedex.coppelapp.checkout.model.orderOverview

data class Contact(
    var firstName: String = "",
    var lastName: String = "",
    var primary: String = "",
    var phone1: String = "",
    var phone1Type: String = "",
    var phone1TypeB: String = "",
    var phone1TypeDesc: String = "",
    var referencias: String = "",
    var street2: String = "",
    var numInt: String = "",
    var cityId: String = "",
    var city: String = "",
    var cityName: String = "",
    var zipCode: String = "",
    var nickName: String = "",
    var addressType: String = "",
    var addressId: String = "",
    var stateId: String = "",
    var state: String = "",
    var stateName: String = "",
    var email1: String = "",
    var email2: String = "",
    var country: String = "",
    var street: String = "",
    var numExt: String = "",
    var neighborhoodId: String = "",
    var neighborhood: String = "",
    var addressLine: List<String> = ArrayList(),
    var attributes: List<Attribute> = ArrayList(),
    var bSeleccionado: Boolean = false,
    var otherRecipient: String = "",
    var nameRecipient: String = "",
    var surnameRecipient: String = "",
    var phoneRecipient: String = ""
) {

    /**
     * Returns only addressId, so logs and string templates show just that id, while the generated
     * equals and hashCode still compare every constructor field.
     */
    override fun toString(): String {
        return addressId
    }

    /**
     * A plain class rather than a data class, so two Attributes compare by reference even with
     * equal key and value.
     */
    class Attribute {
        var key = ""
        var value = ""
    }
}
