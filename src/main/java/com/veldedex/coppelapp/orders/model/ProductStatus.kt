/*
 * Gson maps one status entry of an item; activo and orden are read as integers and default to 0
 * when absent.
 */
package com.veldedex.coppelapp.orders.model

import com.google.gson.annotations.SerializedName

data class ProductStatus(@SerializedName("activo")
                         var activeStatus: Int = 0,
                         @SerializedName("estatus")
                         var statusProduct: String = "",
                         @SerializedName("orden")
                         var order: Int = 0) {
    /**
     * Shows only the status text.
     */
    override fun toString(): String {
      return statusProduct
    }
}
