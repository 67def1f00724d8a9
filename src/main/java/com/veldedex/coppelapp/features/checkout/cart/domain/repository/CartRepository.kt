/*
 * Declares the suspending cart operations used by the checkout domain. Each one takes a single
 * request object from the remote request package and returns the matching response DTO, and
 * callers such as AddToCartUseCase depend on this interface rather than on an implementation.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.repository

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

interface CartRepository {
    /**
     * AddToCartUseCase calls this once per invocation and reads meta.status and data.response from
     * the result.
     */
    suspend fun addToCart(addToCartRequest: AddToCartRequest): AddToCartResponseDTO
    suspend fun getQuantityProducts(getCartQuantityRequest: CartQuantityRequest): CartQuantityResponseDTO
    suspend fun saveForLater(saveForLaterRequest: SaveForLaterRequest): SaveForLaterResponseDTO
    suspend fun getInventory(inventoryRequest: InventoryRequest): InventoryResponseDTO
    /**
     * This returns the same DTO type as getCart, so callers can handle an updated cart and a
     * fetched cart the same way.
     */
    suspend fun updateCart(updateCartRequest: UpdateCartRequest): GetCartResponseDTO
    suspend fun getCart(cartRequest: GetCartRequest): GetCartResponseDTO
}
