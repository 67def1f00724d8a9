/*
 * Mutable record of background, color and name strings, each defaulting to empty, so a no-argument
 * construction is valid.
 */
package com.veldedex.coppelapp.product.model

data class FurnitureRibbons(
    var background: String = "",
    var color: String = "",
    var name: String = ""
)
