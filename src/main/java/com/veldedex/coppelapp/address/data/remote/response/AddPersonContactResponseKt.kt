/*
 * Builds domain ContactData from a response plus caller-supplied street, numbers, neighborhood and
 * reference, splitting city, state and office strings into id and name.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.address.getIdAndName
import com.veldedex.coppelapp.address.domain.model.ContactAttributesData
import com.veldedex.coppelapp.address.domain.model.ContactData

/**
 * Arguments map by position, so swapping two String slots still compiles; phone1Type "C" gives
 * "Celular", any other gives "Fijo"; nonblank phone2 gives "1", otherwise "0"; an empty
 * getIdAndName result falls back to "".
 */
fun AddPersonContactResponse.toContactData(
    neighborhood: String,
    neighborhoodId: String,
    numExt: String,
    numIns: String,
    street: String,
    reference: String,
) = ContactData(
    addressId,
    addressLine,
    addressType,
    attributes.map {
        ContactAttributesData(
            it.key,
            it.value
        )
    },
    city,
    city.getIdAndName().firstOrNull() ?: "",
    city.getIdAndName().lastOrNull() ?: "",
    country,
    email1,
    email1,
    fax2,
    firstName,
    lastName,
    neighborhood,
    neighborhoodId,
    nickName,
    numExt,
    numIns,
    phone1,
    phone1Type,
    "0",
    if (phone1Type == "C") "Celular" else "Fijo",
    primary,
    "",
    state,
    state.getIdAndName().firstOrNull() ?: "",
    state.getIdAndName().lastOrNull() ?: "",
    street,
    reference,
    zipCode,
    true,
    if (phone2.isNotBlank()) "1" else "0",
    internalOfficeAddress.getIdAndName().firstOrNull() ?: "",
    internalOfficeAddress.getIdAndName().lastOrNull() ?: "",
    phone2,
    1
)
