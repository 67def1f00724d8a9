/*
 * Request for a product's combo items; storeId comes from the storeid_default preference at
 * construction.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.request

import com.veldedex.coppelapp.helpers.Helpers

data class ProductComboRequest(
    val storeId: String = Helpers.getPrefe("storeid_default"),
    val productId: String,
    val espot: String = "Compralos_Juntos",
    val env: String = "",
)
