/*
 * Top-level contact-list reply pairing request metadata with the data wrapper; since every field
 * has a default, Gson can build it without arguments, and absent JSON keys keep those defaults.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class GetAllPersonContactDataResponse(
    var meta: Meta = Meta(),
    var data: GetAllPersonContactData = GetAllPersonContactData()
)
