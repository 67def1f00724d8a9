/*
 * Product data for Facebook events; toString yields only contentId, so logs and string templates
 * show just the SKU.
 */
package com.veldedex.coppelapp.core.domain.facebook.model

data class FacebookProduct(
    val content: String,
    val contentId: String,
    val contentType: String,
    val currency: String,
    val price: Double
) {
    override fun toString(): String {
        return contentId
    }
}
