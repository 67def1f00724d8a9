package com.veldedex.coppelapp.offers_detail.data.remote.response

import com.veldedex.coppelapp.category.department.data.remote.response.ComponentDto
import com.google.gson.annotations.SerializedName

/**
 * Same shape as a department landing: the offers come as components, one of type "offers".
 */
data class OffersDetailResponse(
    @SerializedName("uniqueID") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("components") val components: List<ComponentDto> = emptyList()
)
