/*
 * Request body with one field, clientId, which defaults to Helpers.getPrefe("numCliente") and is
 * read at each construction.
 */
package com.veldedex.coppelapp.features.payment.data.remote.request

import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.annotations.SerializedName

data class AgreementCandidateRequest(
    @SerializedName("clientId")
    var client: String = Helpers.getPrefe("numCliente")

)
