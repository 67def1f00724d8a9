/*
 * Holds one price entry, a usage label and its value, both as strings.
 */
package com.veldedex.coppelapp.saveForLater.data.remote.response.productSavesResponseDto

data class Price(
    val usage: String,
    val value: String,
)
