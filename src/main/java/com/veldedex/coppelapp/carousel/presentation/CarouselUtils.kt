package com.veldedex.coppelapp.carousel.presentation

import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.home.model.Ribbons
import com.veldedex.coppelapp.product.model.ProductCarouselInfo
import m7.c

/**
 * Thumbnail and prices fall back to "" on empty lists. offerPrice takes the first price and
 * pricePercentage the last, so a one-entry list fills both with the same value.
 */
fun makeProductCarouselInfo(catalogEntry: CatalogEntry): ProductCarouselInfo {
    return ProductCarouselInfo(
        name = catalogEntry.name,
        thumbNailUrl = catalogEntry.pathImages.firstOrNull() ?: "",
        uniqueId = catalogEntry.uniqueID,
        hasSingleSKU = catalogEntry.hasSingleSKU,
        offerPrice = catalogEntry.price.firstOrNull()?.value ?: "",
        pricePercentage = catalogEntry.price.lastOrNull()?.value?: "",
        priceVeldedex = catalogEntry.price_veldedex,
        partNumber = catalogEntry.partNumber,
        parentUniqueID = catalogEntry.parentUniqueID,
        countryCode = catalogEntry.catEntField2
    )
}

/**
 * Builds one CatalogEntry per input item, in input order. Empty input returns an empty list.
 */
fun mapZenvotoDataToCatalogEntry(recommendedProducts: List<c>) : List<CatalogEntry>{
    val catalogEntries = mutableListOf<CatalogEntry>()

    for (recommendedProduct in recommendedProducts) {
        val ribbons = mutableListOf<Ribbons>()
        val pathImages = mutableListOf<String>()
        val prices = mutableListOf<CatalogPrice>()

        pathImages.add(recommendedProduct.d().toString())

        val customFieldProducts = recommendedProduct.b()
        // The ribbons list stays empty unless b() has entries.
        if (!customFieldProducts.isNullOrEmpty()) {
            ribbons.add(setRibbons(recommendedProduct))
        }

        // The order matters: makeProductCarouselInfo reads the first entry (e()) as offerPrice and
        // the last (f()) as pricePercentage.
        prices.add(CatalogPrice("", recommendedProduct.e().toString()))
        prices.add(CatalogPrice("", recommendedProduct.f().toString()))

        catalogEntries.add(
            CatalogEntry(
                ribbons, recommendedProduct.h(),
                recommendedProduct.g(), pathImages, prices, recommendedProduct.f().toString()
            )
        )

    }
    return catalogEntries
}

private fun setRibbons(recommendedProduct: c): Ribbons {
    val ribbons = Ribbons()
    var ribbonColor = ""
    var ribbonName = ""

    for (entry in recommendedProduct.b().entries) {
        if (entry.key == CarouselConstants.NAME_PRICE_VALUE) ribbonName = entry.value.toString()
        if (entry.key == CarouselConstants.NAME_COLOR_VALUE) ribbonColor = entry.value.toString()
    }

    // A ribbon is skipped only when both its color is "none" and its name is "No aplica"
    if (
        ribbonColor.isNotEmpty() &&
        ribbonName.isNotEmpty() &&
        !(
                ribbonColor.equals("none", ignoreCase = true) &&
                        ribbonName.equals("No aplica", ignoreCase = true)
                )
    ) {
        // Reached only when both values are non-empty. Otherwise the default Ribbons() is returned
        // as built.
        ribbons.apply {
            background = ""
            color = ribbonColor
            name = ribbonName
        }
    }

    return ribbons
}
