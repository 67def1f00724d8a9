/*
 * Builds a domain ContactData from a contact-update response, combining the response's own fields
 * with address parts the caller passes in: neighborhood and its id, exterior and interior numbers,
 * street and reference. City, state and internal office strings each go through getIdAndName. The
 * first element becomes the id and the last the name, so a one-element result fills both and an
 * empty one gives "". Some fields are fixed values rather than read from the response.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.address.domain.model.ContactAttributesData
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.address.getIdAndName

fun UpdatePersonContactResponse.toContactData(
    neighborhood: String,
    neighborhoodId: String,
    numExt: String,
    numIns: String,
    street: String,
    reference: String
): ContactData {
    // phone1TypeOriginal is "Celular" only when phone1Type is exactly "C", otherwise "Fijo",
    // including for an empty type; value is "1" when phone2 has non-blank text, else "0".
    return ContactData(
        addressId = addressId,
        addressLine = addressLine,
        addressType = addressType,
        attributes = attributes.map {
            // Each attribute becomes one ContactAttributesData with the same key and value, in the
            // same order.
            ContactAttributesData(
                key = it.key,
                value = it.value
            )
        },
        city = city,
        cityId = city.getIdAndName().firstOrNull() ?: "",
        cityName = city.getIdAndName().lastOrNull() ?: "",
        country = country,
        email1 = email1,
        email2 = email1,
        fax2 = fax2,
        firstName = firstName,
        lastName = lastName,
        neighborhood = neighborhood,
        neighborhoodId = neighborhoodId,
        nickName = nickName,
        numExt = numExt,
        numInt = numIns,
        phone1 = phone1,
        phone1Type = phone1Type,
        phone1Checked = "0",
        phone1TypeOriginal = if (phone1Type == "C") "Celular" else "Fijo",
        primary = primary,
        resource = "",
        state = state,
        stateId = state.getIdAndName().firstOrNull() ?: "",
        stateName = state.getIdAndName().lastOrNull() ?: "",
        street = street,
        references = reference,
        zipCode = zipCode,
        _nickNameRequired = true,
        value = if(phone2.isNotBlank()) "1" else "0",
        internalOfficeAddressId = internalOfficeAddress.getIdAndName().firstOrNull() ?: "",
        internalOfficeAddressName = internalOfficeAddress.getIdAndName().lastOrNull() ?: "",
        phone2 = phone2,
        originalPriority = 1
    )
}
