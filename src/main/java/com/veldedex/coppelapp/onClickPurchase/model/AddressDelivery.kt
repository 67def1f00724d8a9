/*
 * Mutable delivery address whose fields all default to empty strings, so callers can set only some
 * of them.
 */
package com.veldedex.coppelapp.onClickPurchase.model

data class AddressDelivery(
    var addressId: String="",
    var city: String="",
    var firstName: String="",
    var lastName: String = "",
    var nameRecipient: String = "",
    var neighborhood: String = "",
    var nickName: String = "",
    var numExt: String = "",
    var numInt:String ="",
    var referencias:String ="",
    var state:String="",
    var street:String="",
    var street2:String="",
    var surnameRecipient:String="",
    var zipCode:String=""
) {
    /**
     * Only the address id is returned, so any text display shows the id.
     */
    override fun toString(): String {
        return addressId
    }
}
