/*
 * Wraps the delete-contact reply, pairing response metadata with the data wrapper, and neither
 * starts null.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class DeletePersonContactDataResponse (
    var meta: Meta = Meta(),
    var data: DeletePersonContactData = DeletePersonContactData()
)
