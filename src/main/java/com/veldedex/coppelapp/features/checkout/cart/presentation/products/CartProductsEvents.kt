/*
 * Callbacks CartProductsAdapter uses to pass delete, save-for-later, menu-open and batched
 * quantity updates to its owner.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.products

import com.veldedex.coppelapp.features.checkout.cart.domain.model.CartOrderItem

interface CartProductsEvents {

    fun onSaveForLater(item: CartOrderItem)

    fun onDeleteProduct(item: CartOrderItem)

    fun onUpdateProducts(products: ArrayList<CartOrderItem>)

    fun onMenuPressed(item: CartOrderItem)

}
