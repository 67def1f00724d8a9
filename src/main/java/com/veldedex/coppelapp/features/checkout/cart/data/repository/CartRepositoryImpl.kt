/*
 * Implements the domain CartRepository by passing each request unchanged to the injected CartApi
 * and returning the raw response DTO. Nothing here maps, caches or retries. Exceptions from the
 * Retrofit call, such as IOException for network failures or HttpException for non-2xx replies,
 * reach the caller unchanged. Each call suspends in the caller's coroutine, so the caller's scope
 * controls cancellation.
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
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository

import javax.inject.Inject

/**
 * The CartApi comes from the javax.inject graph, and tests can pass a fake CartApi through this
 * constructor instead.
 */
class CartRepositoryImpl @Inject constructor(
    private val api: CartApi
) : CartRepository {
    /**
     * The DTO is returned as is, so the callers turn it into domain models.
     */
    override suspend fun getCart(request: GetCartRequest): GetCartResponseDTO =
        api.getCart(request)

    override suspend fun updateCart(request: UpdateCartRequest): GetCartResponseDTO =
        api.updateCart(request)

    override suspend fun addToCart(request: AddToCartRequest): AddToCartResponseDTO =
        api.addToCart(request)

    override suspend fun getQuantityProducts(request: CartQuantityRequest): CartQuantityResponseDTO =
        api.getQuantityProducts(request)

    override suspend fun getInventory(request: InventoryRequest): InventoryResponseDTO =
        api.getInventory(request)

    override suspend fun saveForLater(request: SaveForLaterRequest): SaveForLaterResponseDTO =
        api.saveForLater(request)
}
