/*
 * Request that holds only the part number for a size guide.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.request

data class SizeGuideRequest(
    val partNumber: String,
)
