/*
 * Gson maps one order item from JSON with Spanish keys onto Kotlin properties through
 * @SerializedName. Every property has a default, so a key missing from the JSON leaves an empty
 * string or an empty list in place of null. Quantity, price and dates stay as unparsed text. The
 * nested status list is filled with ProductStatus entries.
 */
package com.veldedex.coppelapp.orders.model

import com.google.gson.annotations.SerializedName

data class ProductDetail(@SerializedName("cantidad")
                         var quantityProducts: String = "",
                         @SerializedName("codigo")
                         var SKU: String = "",
                         @SerializedName("estado_articulo")
                         var productStatus: String = "",
                         @SerializedName("estatus_articulo")
                         var status: ArrayList<ProductStatus> = arrayListOf(),
                         @SerializedName("imagen")
                         var image: String = "",
                         @SerializedName("mensaje")
                         var message: String = "",
                         @SerializedName("nombre_articulo")
                         var productName: String = "",
                         @SerializedName("precio_unitario")
                         var price: String = "",
                         @SerializedName("fechaPromesa")
                         var promiseDate: String = "",
                         @SerializedName("talla")
                         var size: String = "",
                         @SerializedName("vendido_por")
                         var sellerName: String = "") {
    /**
     * Only the quantity text is returned, so logging or interpolating an item shows something like
     * "2" instead of the full data class listing.
     */
    override fun toString(): String {
        return quantityProducts
    }
}
