/*
 * Pairs a Meta with AddPersonContactData, each defaulting to a newly built instance.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class AddPersonContactDataResponse(
    var meta: Meta = Meta(),
    var data: AddPersonContactData = AddPersonContactData()
)
