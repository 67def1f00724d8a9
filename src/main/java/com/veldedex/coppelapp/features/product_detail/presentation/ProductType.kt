/*
 * Enumerates three product kinds: bike, clothes and furniture.
 */
package com.veldedex.coppelapp.features.product_detail.presentation

enum class ProductType {
    Bike,
    Clothes,
    Furniture
}
