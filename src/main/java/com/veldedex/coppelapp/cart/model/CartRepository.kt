/*
 * Declares the cart's two suspend network calls, adding a product to the cart and logging in, each
 * returning a parsed response.
 */
package com.veldedex.coppelapp.cart.model

import com.veldedex.coppelapp.cart.model.response.AddToCartResponse
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.session.data.remote.response.UserResponseDTO

interface CartRepository {
    suspend fun callAddToCart(cart: ProductCart):AddToCartResponse
    suspend fun callLoginV2(): UserResponseDTO.UserDTO
}
