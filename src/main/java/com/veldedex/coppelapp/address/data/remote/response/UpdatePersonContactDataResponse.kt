/*
 * Pairs response metadata with the update payload; both default to empty instances.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class UpdatePersonContactDataResponse(
    var meta: Meta = Meta(),
    var data: UpdatePersonContactData = UpdatePersonContactData()
)
