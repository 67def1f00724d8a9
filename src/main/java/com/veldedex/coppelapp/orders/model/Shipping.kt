/*
 * Gson maps one shipment of an order: contact, address, store details and delivery type as text,
 * plus nested lists. Both the articulos_x_fecha and guias keys are read into lists of Guide, and
 * articulos into ProductDetail items. Absent keys leave empty strings or lists.
 */
package com.veldedex.coppelapp.orders.model

import com.google.gson.annotations.SerializedName

data class Shipping(@SerializedName("contacto")
                    var contact: String = "",
                    @SerializedName("direccion")
                    var address: String = "",
                    @SerializedName("articulos_x_fecha")
                    var articlesFurniture: ArrayList<Guide> = arrayListOf(),
                    @SerializedName("guias")
                    var guides: ArrayList<Guide> = arrayListOf(),
                    @SerializedName("articulos")
                    var products: ArrayList<ProductDetail> = arrayListOf(),
                    @SerializedName("horario")
                    var schedule: String = "",
                    @SerializedName("nombre_tienda")
                    var storeName: String = "",
                    @SerializedName("telefono")
                    var phone: String = "",
                    @SerializedName("tipo")
                    var typeDelivery: String = "") {
    /**
     * Only the contact text is returned, not the nested lists.
     */
    override fun toString(): String {
        return contact
    }
}
