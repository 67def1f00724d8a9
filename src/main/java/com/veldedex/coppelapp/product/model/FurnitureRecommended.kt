/*
 * Holds store, product, espot and env strings, all defaulting to empty.
 */
package com.veldedex.coppelapp.product.model

data class FurnitureRecommended(
	var storeId: String = "",
	var productId: String = "",
	var espot: String = "",
	var env: String = "",
)
