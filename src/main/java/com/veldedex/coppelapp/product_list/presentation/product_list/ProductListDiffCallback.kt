/*
 * Tells ListAdapter how to diff catalog entries. Two entries are the same row when their uniqueID
 * strings are equal, and that row is rebound only when one of the fields compared below differs.
 */
package com.veldedex.coppelapp.product_list.presentation.product_list

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.veldedex.coppelapp.home.model.CatalogEntry

class ProductListDiffCallback : DiffUtil.ItemCallback<CatalogEntry>() {
    override fun areItemsTheSame(oldItem: CatalogEntry, newItem: CatalogEntry): Boolean {
        // TextUtils.equals treats two null ids as equal.
        return TextUtils.equals(oldItem.uniqueID, newItem.uniqueID)
    }

    /**
     * Price is not compared, so an entry whose only change is its price list counts as unchanged
     * and its row is not rebound. A field shown on the row must be listed here for its change to
     * appear.
     */
    override fun areContentsTheSame(oldItem: CatalogEntry, newItem: CatalogEntry): Boolean {
        return oldItem.buyeable == newItem.buyeable &&
                oldItem.hasSingleSKU == newItem.hasSingleSKU &&
                oldItem.isMarketplace == newItem.isMarketplace &&
                oldItem.catEntField2 == newItem.catEntField2 &&
                oldItem.freeShippingTag == newItem.freeShippingTag &&
                oldItem.name == newItem.name &&
                oldItem.parentUniqueID == newItem.parentUniqueID &&
                oldItem.partNumber == newItem.partNumber &&
                oldItem.pathImages == newItem.pathImages &&
                oldItem.ribbons == newItem.ribbons &&
                oldItem.price_veldedex == newItem.price_veldedex &&
                oldItem.sellerId == newItem.sellerId &&
                oldItem.sellerName == newItem.sellerName &&
                oldItem.singleSKUCatalogEntryID == newItem.singleSKUCatalogEntryID &&
                oldItem.singleSKUUniqueID == newItem.singleSKUUniqueID
    }
}
