/*
 * Converts catalog, carousel, combo, seller and product-detail models into the flat strings and
 * objects that analytics events carry. Lists are joined into bar-separated strings with the
 * trailing separator trimmed, and missing values fall back to "NA". Thousands commas are stripped
 * from price strings before they are parsed or sent. The product-detail mapping reads state and
 * city from stored preferences and combines the size, stock and shortage helpers, each of which
 * walks the product's skus on its own. Most mappers read price index 1 directly, so those price
 * lists need at least two entries.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis

import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.commons.CarouselUtils
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.SellerDetails
import com.veldedex.coppelapp.features.product_detail.domain.model.ComboEntry
import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.presentation.getCardCreditVeldedex
import com.veldedex.coppelapp.features.product_detail.presentation.getProductSkuEmpty
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry

/**
 * Part numbers containing "MKP" report their own seller id; every other part number reports "COP".
 */
fun convertSellerID(product: CatalogEntry): String {
    return if (product.partNumber.contains("MKP")) {
        product.sellerId
    } else {
        "COP"
    }
}

fun convertSellerID(product: ProductEntry, i: Int): String {
    // Same rule for one carousel item, tested on uniqueID at index i, so i must be a valid index
    // into catalogEntryView.
    return if (product.catalogEntryView[i].uniqueID.contains("MKP")) {
        product.catalogEntryView[i].sellerId
    } else {
        "COP"
    }
}

fun convertSellerID(product: ProductDetail): String {
    return if (product.partNumber.contains("MKP")) {
        // sellerId is nullable here, so an "MKP" product with no seller id also falls back to
        // "COP".
        product.sellerId ?: "COP"
    } else {
        "COP"
    }
}

fun convertAttributesToBrand(product: ProductDetail): String {
    // Returns the values of the first attribute named "Marca", or "NA" when none matches,
    // including when the list is empty.
    product.attributes.forEach { item ->
        if (item.name == "Marca") {
            return item.values
        }
    }
    return "NA"
}

fun isComboActive(comboList: String): String {
    // "NA" means no combo and gives "0"; any other value gives "1".
    return if (comboList == "NA") "0" else "1"
}

fun convertComboListSkus(catalogComboList: ArrayList<ComboEntry>): String {
    var skusCombo = ""
    catalogComboList.forEach {
        // Each part number gets a trailing bar, and the last one is trimmed afterwards, so A and B
        // give "A|B".
        skusCombo += "${it.partNumber}|"
    }
    return trimLastCharacterVerticalBar(skusCombo)
}

fun ComboEntry.toProductAnalytics(i: Int): ProductAnalytics {
    return ProductAnalytics(
        this.partNumber,
        this.name,
        "NA",
        "NA",
        "NA",
        this.price[1].value.toDouble(),
        i.toLong(),
    )
}

fun CatalogEntry.toProductAnalytics(i: Int): ProductAnalytics {
    return ProductAnalytics(
        this.partNumber,
        this.name,
        "NA",
        "NA",
        "NA",
        this.price[1].value.replace(",", "").toDouble(),
        i.toLong(),
    )
}

fun ProductDetail.toProductAnalytics(size: String, i: Int = 0): ProductAnalytics {
    // Category and brand come from the product, and the caller's size is stored as the variant.
    return ProductAnalytics(
        this.partNumber,
        this.name,
        this.categoryId,
        size,
        convertAttributesToBrand(this),
        this.price[1].value.toDouble(),
        i.toLong(),
    )
}

fun SellerDetails.toProductAnalytics(product: ProductDetail): ProductAnalytics {
    return ProductAnalytics(
        this.skuPartNumber.replace("IMKP", "MKP"),
        product.name,
        this.sellerId,
        "NA",
        this.sellerName,
        this.offerPrice.toDouble(),
        0,
    )
}

// Groups "position|partNumber" pairs in chunks of six; positions keep counting across chunks
fun convertCatalogPositionSku(products: ArrayList<CatalogEntry>): ArrayList<String> {
    // Running 1-based position that is never reset, so the second chunk starts at 7.
    var countProduct = 0
    val listPositionSkuString = arrayListOf<String>()
    var positionSkus = ""

    products.forEach { product ->
        countProduct += 1
        positionSkus += "${countProduct}|${product.partNumber};"
        // Example: seven entries give "1|A;…;6|F" here and then "7|G" from the flush after the
        // loop.
        if (countProduct % 6 == 0) {
            positionSkus = trimLastCharacterPositionSku(positionSkus)
            listPositionSkuString.add(positionSkus)
            positionSkus = ""
        }
    }

    // Adds whatever partial chunk is left after the loop.
    listPositionSkuString.add(trimLastCharacterPositionSku(positionSkus))
    return listPositionSkuString
}

fun trimLastCharacterPositionSku(positionSkus: String): String {
    var originalString = positionSkus
    // The blank check runs before last(), which would throw on an empty string.
    if (originalString.isBlank()) {
        return originalString
    }

    // Only one trailing ';' is removed.
    if (originalString.last() == ';') {
        originalString = originalString.substring(0, originalString.length - 1)
    }

    return originalString
}

fun trimLastCharacterVerticalBar(str: String): String {
    var originalString = str
    if (originalString.isBlank()) {
        return originalString
    }

    // Only one trailing bar is removed; blank input is returned unchanged.
    if (originalString.last() == '|') {
        originalString = originalString.substring(0, originalString.length - 1)
    }

    return originalString
}

fun toProductAnalyticsList(product: ProductDetail): ArrayList<ProductAnalytics> {
    val products = arrayListOf<ProductAnalytics>()
    // A null sellerDetails yields an empty list; otherwise there is one entry per seller, in
    // order.
    product.sellerDetails?.forEach {
        products.add(it.toProductAnalytics(product))
    }
    return products
}

fun ProductDetail.toProductDetailAnalytics(
    rute: String,
    type: String,
    combo: String,
    creditQuote: CreditQuote = CreditQuote(productSku = getProductSkuEmpty()),
): ProductDetailAnalytics {

    // price needs at least two entries. Index 0 feeds price and index 1 feeds
    // priceDiscount.
    return ProductDetailAnalytics(
        navRoute = rute,
        navEventType = type,
        state = Helpers.getPrefe("nom_estado", ""),
        city = Helpers.getPrefe("nom_ciudad", ""),
        combo = isComboActive(combo),
        comboList = combo, // send unique skus separators |
        shortage = convertShortage(this),
        name = this.name,
        price = this.price[0].value.toString().replace(",", ""),
        priceDiscount = this.price[1].value.toString().replace(",", ""),// convert from 1,234.00 to 1234.00
        sku = this.partNumber,
        cardCreditVeldedex = getCardCreditVeldedex(),
        position = "NA",
        carouselName = "NA",
        sellerId = convertSellerID(this),
        isProductWithSizesGuide = this.isProductWithSizesGuide ?: "0",
        creditQuote = creditQuote,
        stock = convertStock(this),
        sizeAvailable = convertSizeAvailable(this),
        sizeUnavailable = convertSizeNoAvailable(this),
    )
}

fun convertShortage(product: ProductDetail): String {
    product.skus.forEach {
        // Returns "1" as soon as any sku is not both "Available" with a non-null empty copy;
        // returns "0" only when every sku passes, including when there are no skus.
        if (!(it.copy?.isNotEmpty() == false && it.inventoryStatus == "Available")) {
            return "1"
        }
    }
    return "0"
}

fun convertStock(product: ProductDetail): String {
    var getSizeAvailable = convertSizeAvailable(product)
    val getSizeNoAvailable = convertSizeNoAvailable(product)
    // The first character of catEntField2's string form picks the rule: 0, 1 or 3 replace
    // size-based availability with checkStockNoClothes.
    val getCatEntField2 = product.catEntField2.toString().substring(0, 1)

    if (getCatEntField2 == "0" || getCatEntField2 == "1" || getCatEntField2 == "3") {
        getSizeAvailable = checkStockNoClothes(product)
    }

    // Example: available "S|M" with unavailable "NA" gives "Si", both non-"NA" gives "Parcial",
    // and an available value of "NA" always gives "No".
    return if (getSizeAvailable == "NA" && getSizeNoAvailable == "NA")
        "No"
    else if (getSizeAvailable != "NA" && getSizeNoAvailable == "NA")
        "Si"
    else if (getSizeAvailable != "NA" && getSizeNoAvailable != "NA")
        "Parcial"
    else
        "No"
}

fun convertSizeAvailable(product: ProductDetail): String {
    var sizesSkus = ""
    // Collects sizes of skus with a non-null size and status "Available", each followed by a bar.
    product.skus.forEach {
        val sizes = it.size
        if (sizes != null) {
            if (it.inventoryStatus == "Available") {
                sizesSkus += "${it.size}|"
            }
        }
    }
    // Replacing an empty result with "NA" first keeps last() from ever seeing an empty string.
    if (sizesSkus == "") {
        sizesSkus = "NA"
    }
    if (sizesSkus.last() == '|') {
        sizesSkus = sizesSkus.substring(0, sizesSkus.length - 1)
    }
    return sizesSkus
}

fun convertSizeNoAvailable(product: ProductDetail): String {
    var sizesSkus = ""
    product.skus.forEach {
        val sizes = it.size
        if (sizes != null) {
            // The mirror of convertSizeAvailable: any status other than "Available", null
            // included, counts as unavailable.
            if (it.inventoryStatus != "Available") {
                sizesSkus += "${it.size}|"
            }
        }
    }
    if (sizesSkus == "") {
        sizesSkus = "NA"
    }
    if (sizesSkus.last() == '|') {
        sizesSkus = sizesSkus.substring(0, sizesSkus.length - 1)
    }

    return sizesSkus
}

fun checkStockNoClothes(product: ProductDetail): String {
    // Gives "Unitalla" when any sku is "Available", otherwise "NA", which convertStock then
    // reports as "No".
    val result = product.skus.any { it.inventoryStatus == "Available" }

    var resultNoClothes = "NA"
    if (result) {
        resultNoClothes = "Unitalla"
    }

    return resultNoClothes
}

fun CatalogEntry.toProductDetailAnalytics(position: String, carouselName: String): ProductDetailAnalytics {

    return ProductDetailAnalytics(
        navRoute = "/detalle-producto",
        navEventType = "i",
        state = Helpers.getPrefe("nom_estado", ""),
        city = Helpers.getPrefe("nom_ciudad", ""),
        combo = "NA",
        comboList = "NA",
        shortage = "NA",
        name = this.name,
        price = this.price[0].value.replace(",", ""),
        priceDiscount = this.price[1].value.replace(",", ""),// convert from 1,234.00 to 1234.00
        sku = this.partNumber,
        sellerId = convertSellerID(this),
        stock = "NA",
        sizeAvailable = "NA",
        sizeUnavailable = "NA",
        position = position,
        carouselName = carouselName,
    )
}

fun ProductEntry.toProductDetailAnalytics(i: Int, carouselType: CarouselType): ProductDetailAnalytics {
    return ProductDetailAnalytics(
        navRoute = carouselType.route,
        navEventType = "i",
        sku = this.catalogEntryView[i].uniqueID,
        state = Helpers.getPrefe("nom_estado",""),
        city = Helpers.getPrefe("nom_ciudad",""),
        price = CarouselUtils.getProductPrice(this.catalogEntryView[i].price, "Display").toString(),
        priceDiscount = CarouselUtils.getProductPrice(this.catalogEntryView[i].price, "Offer").toString(),
        stock = "NA",
        position = i.toString(),
        carouselName = carouselType.carouselName,
        name = this.catalogEntryView[i].name,
        sellerId = convertSellerID(this, i),
        combo = "NA",
        comboList = "NA",
        shortage = "NA",
        screen = carouselType.name,
        sizeAvailable = "NA",
        sizeUnavailable = "NA"
    )
}
