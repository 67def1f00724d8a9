/*
 * Converts an address-module ContactData into the one-click purchase AddressDelivery by copying
 * all fifteen fields one-to-one under matching names.
 */
package com.veldedex.coppelapp.onClickPurchase.extension

import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.onClickPurchase.model.AddressDelivery

/**
 * Named arguments bind each value to its target field, so reordering the constructor cannot
 * silently swap String values.
 */
fun ContactData.toAddressDelivery(): AddressDelivery {
    return AddressDelivery(
        addressId = this.addressId,
        city = this.city,
        firstName = this.firstName,
        lastName = this.lastName,
        nameRecipient = this.nameRecipient,
        neighborhood = this.neighborhood,
        nickName = this.nickName,
        numExt = this.numExt,
        numInt = this.numInt,
        referencias = this.referencias,
        state = this.state,
        street = this.street,
        street2 = this.street2,
        surnameRecipient = this.surnameRecipient,
        zipCode = this.zipCode
    )
}
