/*
 * Holds one cart line, mostly as strings that default to "", so an absent field reads as empty
 * rather than null. Only size is nullable, and mutableQuantity is the only Int.
 */
package com.veldedex.coppelapp.checkout.model.cart

data class CartOrderItem(
    var createDate: String = "",
    var currency: String = "",
    var lastUpdateDate: String = "",
    var orderItemId: String = "",
    var orderItemInventoryStatus: String = "",
    var orderItemPrice: String = "",
    var orderItemStatus: String = "",
    var quantity: String = "",
    var discountApplied: String = "",
    var size: String? = "",
    var mutableQuantity: Int = 0,
    var CatalogEntryView: CartCatalogEntryView = CartCatalogEntryView(),
    var parentId: String = "",
    var rangeDeliveryDate: String = ""
) {
    /** The same entry under the name the screens read; the JSON key stays "CatalogEntryView". */
    var catalogEntryView: CartCatalogEntryView
        /**
         * On the JVM, Kotlin would name both this getter and the constructor property's getter
         * getCatalogEntryView, so the rename keeps their signatures apart.
         */
        @JvmName("catalogEntryViewAlias") get() = CatalogEntryView
        @JvmName("catalogEntryViewAlias") set(value) { CatalogEntryView = value }
}
