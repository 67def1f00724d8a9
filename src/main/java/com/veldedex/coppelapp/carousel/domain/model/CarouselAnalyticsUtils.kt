/*
 * Maps a catalog entry to the product data used for carousel analytics events.
 */
package com.veldedex.coppelapp.carousel.domain.model

import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.home.analytics.utils.ProductCarouselAnalytics
import com.veldedex.coppelapp.home.model.CatalogEntry

fun CatalogEntry.toProductCarouselAnalytics(): ProductCarouselAnalytics {
    // The complete SKU is built from partNumber, two fields are fixed to "NA", and the price comes
    // from the second price element, with unparsable text giving 0.0.
    return ProductCarouselAnalytics(
        StringExtension.getCompleteSku(partNumber),
        name,
        catEntField2,
        "NA",
        "NA",
        price[1].value.toDoubleOrNull() ?: 0.0
    )
}
