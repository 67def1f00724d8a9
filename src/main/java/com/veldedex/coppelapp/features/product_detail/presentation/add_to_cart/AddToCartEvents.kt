package com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart

import android.util.Log

/**
 * Every callback defaults to just logging, so implementers override only the events they handle.
 */
interface AddToCartEvents {
    /**
     * Executed when the product added to cart by user action
     */
    fun onSuccessAddToCart() { Log.v("AddToCartEvents", "onSuccessAddToCart()") }

    /**
     * Executed when user wants to keep buying
     */
    fun onKeepBuying() { Log.v("AddToCartEvents", "onKeepBuying()") }

    /**
     * Executed when user wants to pay
     */
    fun onGoToPay() { Log.v("AddToCartEvents", "onGoToPay()") }
}
