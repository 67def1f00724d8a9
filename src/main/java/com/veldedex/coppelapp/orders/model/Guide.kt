/*
 * Gson fills these fields from the JSON keys in @SerializedName; since every parameter has a
 * default, a missing key keeps its empty value. It has Article's fields except typeDelivery,
 * contact and address.
 */
package com.veldedex.coppelapp.orders.model

import com.google.gson.annotations.SerializedName

data class Guide(
    @SerializedName("fechaPromesa") var promiseDate: String = "",
    @SerializedName("estatus_envio") var status: ArrayList<ProductStatus> = arrayListOf(),
    @SerializedName("articulos") var products: ArrayList<ProductDetail> = arrayListOf(),
    @SerializedName("guia") var guide: String = "",
    @SerializedName("link_rastreo") var link: String = "",
    @SerializedName("paquetera") var sender: String = "",
    @SerializedName("estatus_tipo_entrega") var statusDelivery: String = "",
    @SerializedName("fecha_promesa_group") var promiseDateGroup: String = ""
) {

    /**
     * Like Article, string conversion shows only the promise date.
     */
    override fun toString(): String {
        return promiseDate
    }

}
