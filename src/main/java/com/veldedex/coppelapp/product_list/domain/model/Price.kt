/*
 * A price value and its usage, both strings defaulting to "0".
 */
package com.veldedex.coppelapp.product_list.domain.model

data class Price(
    val usage: String = "0",
    val value: String = "0"
)
