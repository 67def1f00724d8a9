/*
 * Gson models for the nested meta, data and response payload. Every field has a default, so a key
 * missing from the JSON leaves an empty string or an empty object.
 */
package response

import com.google.gson.annotations.SerializedName
import com.veldedex.coppelapp.retrofit.Meta

/**
 * Answer of calculoPagoDineroEContado. error is only set when the service fails.
 */
data class ElectronicMoneyResponse(
    val meta: Meta = Meta(),
    val data: ElectronicMoneyDataDto = ElectronicMoneyDataDto(),
    val error: Throwable? = null
) {
    data class ElectronicMoneyDataDto(
        val response: ElectronicMoneyDto = ElectronicMoneyDto()
    )

    /**
     * Both values stay as strings. Neither the amount nor the date is parsed here.
     */
    data class ElectronicMoneyDto(
        @SerializedName("dineroElectronico")
        val electronicMoney: String = "",
        @SerializedName("fechaVencimiento")
        val expirationDate: String = ""
    )
}
