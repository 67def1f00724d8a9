/*
 * Declares the cart's remote endpoints as Retrofit suspend functions. Each one is a POST whose
 * request object Retrofit's converter serializes into the body, and whose reply is parsed into the
 * matching response DTO. Paths are relative, so they resolve against the base URL of the Retrofit
 * instance that creates this interface. The path strings are sent exactly as written, so their
 * spelling and casing must match the server's routes.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.repository

import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.AddToCartRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.GetCartRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.InventoryRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.SaveForLaterRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.UpdateCartRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.add_to_cart_dto.AddToCartResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto.GetCartResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_quantity_dto.CartQuantityResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.inventory_dto.InventoryResponseDTO
import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.save_for_later_dto.SaveForLaterResponseDTO

import retrofit2.http.Body
import retrofit2.http.POST

interface CartApi {
    @POST("getCart")
    suspend fun getCart(@Body request: GetCartRequest): GetCartResponseDTO

    /**
     * Returns the same type as getCart, so callers can handle the cart after an update the same
     * way as a freshly fetched one.
     */
    @POST("updateOrderItem")
    suspend fun updateCart(@Body request: UpdateCartRequest): GetCartResponseDTO

    @POST("addOrderItem")
    suspend fun addToCart(@Body request: AddToCartRequest): AddToCartResponseDTO

    @POST("getQuantityProducts")
    suspend fun getQuantityProducts(@Body request: CartQuantityRequest): CartQuantityResponseDTO

    @POST("getInventorByUniqueId")
    suspend fun getInventory(@Body request: InventoryRequest): InventoryResponseDTO

    /**
     * Path casing is part of the route, so "saveForlater" must stay written as it is.
     */
    @POST("saveForlater")
    suspend fun saveForLater(@Body request: SaveForLaterRequest): SaveForLaterResponseDTO
}
