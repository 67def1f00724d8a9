/*
 * Gson-mapped brand detail: each JSON key maps to a property, and every property has a default
 * value.
 */
package app.brand

import com.veldedex.coppelapp.category.department.data.remote.response.ComponentDto
import com.google.gson.annotations.SerializedName

data class BrandDetailDto(
    @SerializedName("uniqueID")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("navRoute")
    val navRoute: String = "",
    @SerializedName("navRouteName")
    val navRouteName: String = "",
    @SerializedName("components")
    val components: List<ComponentDto> = listOf()
)
