package response

import com.google.gson.annotations.SerializedName
import com.veldedex.coppelapp.retrofit.Meta

/**
 * Answer of consultaUsuarioPlanLealtad. error is only set when the service fails.
 */
data class UserPlanResponse(
    val meta: Meta = Meta(),
    val data: UserPlanDataDto = UserPlanDataDto(),
    val error: Throwable? = null
) {
    data class UserPlanDataDto(
        val response: UserPlanDto = UserPlanDto()
    )

    data class UserPlanDto(
        @SerializedName("activo")
        val active: Boolean = false
    )
}
