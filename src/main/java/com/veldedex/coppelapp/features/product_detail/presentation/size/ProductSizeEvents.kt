/*
 * Callbacks for the size section; both default to a verbose log, so implementers override only the
 * events they handle.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.size

import android.util.Log
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductSku

interface ProductSizeEvents {
    fun onOpenSizeGuide() {
        Log.v("ProductSizeEvents", "onOpenSizeGuide")
    }

    fun onSizeSelect(sku: ProductSku?) {
        Log.v("ProductSizeEvents", "onSizeSelect")
    }
}
