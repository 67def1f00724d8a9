/*
 * Pairs Meta with the contact payload; both have defaults, so no-argument construction works.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class FindPersonContactByIdDataResponse(
    var meta: Meta = Meta(),
    var data: FindPersonContactByIdData = FindPersonContactByIdData()
)
