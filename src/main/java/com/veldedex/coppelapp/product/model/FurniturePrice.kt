/*
 * Pairs a price usage label with its value, both kept as strings.
 */
package com.veldedex.coppelapp.product.model

data class FurniturePrice (
    var usage: String = "",
    var value: String = "",
)
