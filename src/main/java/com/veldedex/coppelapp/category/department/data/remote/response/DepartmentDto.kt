/*
 * Department payload as Gson reads it; the JSON key uniqueID fills id, and each field has an empty
 * default, with components holding the nested ComponentDto list.
 */
package com.veldedex.coppelapp.category.department.data.remote.response

import com.google.gson.annotations.SerializedName

data class DepartmentDto(
        @SerializedName("uniqueID") val id: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("navRoute") val navRoute: String = "",
        @SerializedName("navRouteName") val navRouteName: String = "",
        @SerializedName("components") val components: List<ComponentDto> = emptyList()
)
