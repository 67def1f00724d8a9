/*
 * Pairs a Meta block with ZipCodeData; every default builds a non-null value.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class ZipCodeDataResponse(
    var meta: Meta = Meta(),
    var data: ZipCodeData = ZipCodeData()
)
