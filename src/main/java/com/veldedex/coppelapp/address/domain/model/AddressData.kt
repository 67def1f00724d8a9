/*
 * Holds a contact lookup response together with city and neighborhood dropdown lists, each
 * defaulting to an empty value.
 */
package com.veldedex.coppelapp.address.domain.model

import com.veldedex.coppelapp.address.data.remote.response.FindPersonContactByIdResponse

data class AddressData(
    var findPersonContactById: FindPersonContactByIdResponse = FindPersonContactByIdResponse(),
    var cities: List<DropDownData> = ArrayList(),
    var neighborhoods: List<DropDownData> = ArrayList()
)
