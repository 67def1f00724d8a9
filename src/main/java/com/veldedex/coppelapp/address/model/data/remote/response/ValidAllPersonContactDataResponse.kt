/*
 * Envelope pairing the validation payload with Meta, each defaulting to an empty instance.
 */
package com.veldedex.coppelapp.address.model.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class ValidAllPersonContactDataResponse(
    var data: ValidAllPersonContactData = ValidAllPersonContactData(),
    var meta: Meta = Meta()
)
