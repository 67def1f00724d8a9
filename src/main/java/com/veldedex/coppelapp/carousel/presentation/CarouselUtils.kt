package com.veldedex.coppelapp.carousel.presentation

import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.home.model.Ribbons
import com.veldedex.coppelapp.product.model.ProductCarouselInfo
import zenvoto.ZenvotoProduct

/**
 * Thumbnail and prices fall back to "" on empty lists. productPrice takes the first price and
 * productDiscount the last, so a one-entry list fills both with the same value.
 */
fun makeProductCarouselInfo(catalogEntry: CatalogEntry): ProductCarouselInfo {
    return ProductCarouselInfo(
        productName = catalogEntry.name,
        image = catalogEntry.pathImages.firstOrNull() ?: "",
        uniqueId = catalogEntry.uniqueID,
        hasSingleSKU = catalogEntry.hasSingleSKU,
        productPrice = catalogEntry.price.firstOrNull()?.value ?: "",
        productDiscount = catalogEntry.price.lastOrNull()?.value?: "",
        veldedexProductPrice = catalogEntry.price_veldedex,
        partNumber = catalogEntry.partNumber,
        parentID = catalogEntry.parentUniqueID,
        catEntField2 = catalogEntry.catEntField2
    )
}

/**
 * Builds one CatalogEntry per input item, in input order. Empty input returns an empty list.
 */
fun mapZenvotoDataToCatalogEntry(recommendedProducts: List<ZenvotoProduct>) : List<CatalogEntry>{
    val catalogEntries = mutableListOf<CatalogEntry>()

    for (recommendedProduct in recommendedProducts) {
        val ribbons = arrayListOf<Ribbons>()
        val pathImages = arrayListOf<String>()
        val prices = arrayListOf<CatalogPrice>()

        pathImages.add(recommendedProduct.imageUrl.toString())

        val customFieldProducts = recommendedProduct.customFields
        // The ribbons list stays empty unless customFields has entries.
        if (!customFieldProducts.isNullOrEmpty()) {
            ribbons.add(setRibbons(recommendedProduct))
        }

        // The order matters: makeProductCarouselInfo reads the first entry (price) as productPrice and
        // the last (msrp) as productDiscount.
        prices.add(CatalogPrice("", recommendedProduct.price.toString()))
        prices.add(CatalogPrice("", recommendedProduct.msrp.toString()))

        catalogEntries.add(
            CatalogEntry(
                ribbons, recommendedProduct.title,
                recommendedProduct.productId, pathImages, prices, recommendedProduct.msrp.toString()
            )
        )

    }
    return catalogEntries
}

private fun setRibbons(recommendedProduct: ZenvotoProduct): Ribbons {
    val ribbons = Ribbons()
    var ribbonColor = ""
    var ribbonName = ""

    for (entry in recommendedProduct.customFields.entries) {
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
