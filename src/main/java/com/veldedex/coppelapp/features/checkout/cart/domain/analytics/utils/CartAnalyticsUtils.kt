/*
 * Turns a cart into analytics payload values. Each SKU is rewritten by convertSku, and the SKUs
 * are joined with '|' into chunks. The items are also split into marketplace and non-marketplace
 * lists with their money totals. GetCart.toCartAnalyticsEvent assembles all of these into a
 * CartEventAnalytics. Each chunk builder appends a converted SKU plus '|', flushes the chunk
 * through trimLastCharacterVerticalBar when its counter reaches the chunk size, and then flushes
 * the remainder.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils

import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalyticsConstants.REPLY_DEFAULT_NA
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalyticsConstants.REPLY_DEFAULT_NAV_RUTA
import com.veldedex.coppelapp.features.checkout.cart.domain.model.CartOrderItem
import com.veldedex.coppelapp.features.checkout.cart.domain.model.GetCart
import com.veldedex.coppelapp.helpers.Helpers

/**
 * Keeps only the prefix and the second hyphen-separated part, so the SKU needs at least one
 * hyphen: "IMKP-12" stays "IMKP-12", "IM-45" becomes "PM-45" and "AB-7-x" becomes "PR-7".
 */
fun convertSku(sku: String): String {
    val splitSku = sku.split("-")
    return when (splitSku[0]) {
        "IMKP" -> "IMKP-${splitSku[1]}"
        "IM" -> "PM-${splitSku[1]}"
        else -> "PR-${splitSku[1]}"
    }
}

// Groups converted SKUs in chunks of 5, separated by "|"
fun convertCartListSkus(orderItem: ArrayList<CartOrderItem>): ArrayList<String> {
    var content = ""
    val response = arrayListOf<String>()
    var count = 0
    orderItem.forEach {
        count++
        content += convertSku(
            sku = it.catalogEntryView.partNumber
        ) + "|"

        // With 7 items this yields two strings, five SKUs then two; with exactly 5 items the final
        // flush adds an empty string, and an empty cart gives a single empty string.
        if (count % 5 == 0) {
            response.add(trimLastCharacterVerticalBar(content))
            content = ""
        }
    }
    response.add(trimLastCharacterVerticalBar(content))
    return response
}

/**
 * Drops one trailing '|'; the blank check keeps an empty string from being indexed.
 */
fun trimLastCharacterVerticalBar(str: String): String = if (str.isBlank()) {
        str
    } else if (str[str.length - 1] == '|') {
        str.substring(0, str.length - 1)
    } else {
        str
    }

fun getMkpListSkus(orderItem: ArrayList<CartOrderItem>): ArrayList<String> {
    var content = ""
    val response = arrayListOf<String>()
    var count = 0
    orderItem.forEach {
        if (it.catalogEntryView.isMarketplaceProduct) {
            count++
            content += convertSku(
                sku = it.catalogEntryView.partNumber
            ) + "|"
            if (count % 5 == 0) {
                response.add(trimLastCharacterVerticalBar(content))
                content = ""
            }
        }
    }
    // Gives NA only when no marketplace item was seen; if their count is a multiple of 5, the last
    // entry is an empty string.
    if(response.isEmpty() && content.isBlank())
        response.add(REPLY_DEFAULT_NA)
    else
        response.add(trimLastCharacterVerticalBar(content))
    return response
}

fun getMkpTotal(orderItem: ArrayList<CartOrderItem>) =
    orderItem.fold(0.0) { acc, item ->
        if (item.catalogEntryView.isMarketplaceProduct)
            // Uses the second price entry, so each item needs at least two; a total of 150.0 is
            // sent as "150", while 150.5 stays "150.5".
            acc + (item.catalogEntryView.price[1].value.toDouble() * item.quantity)
        else
            acc
    }.toString()
        .removeSuffix(".0")

fun getCopListSkus(orderItem: ArrayList<CartOrderItem>): ArrayList<String> {
    var content = ""
    val response = arrayListOf<String>()
    var count = 0
    orderItem.forEach {
        if (!it.catalogEntryView.isMarketplaceProduct) {
            count++
            content += convertSku(
                sku = it.catalogEntryView.partNumber
            ) + "|"

            // Non-marketplace chunks hold six SKUs, one more than the other lists.
            if (count % 6 == 0) {
                response.add(trimLastCharacterVerticalBar(content))
                content = ""
            }
        }
    }
    if(response.isEmpty() && content.isBlank())
        response.add(REPLY_DEFAULT_NA)
    else
        response.add(trimLastCharacterVerticalBar(content))
    return response
}

fun getCopTotal(orderItem: ArrayList<CartOrderItem>) =
    orderItem.fold(0.0) { acc, item ->
        if (!item.catalogEntryView.isMarketplaceProduct)
            acc + (item.catalogEntryView.price[1].value.toDouble() * item.quantity)
        else
            acc
    }.toString()
        .removeSuffix(".0")


/**
 * Category and brand are always NA; the item's size becomes the variant and its second price entry
 * the unit price.
 */
fun CartOrderItem.toCartAnalytics() = CartAnalytics(
    partNumber = convertSku(catalogEntryView.partNumber),
    name = catalogEntryView.name,
    category = REPLY_DEFAULT_NA,
    variant = size,
    brand = REPLY_DEFAULT_NA,
    price = catalogEntryView.price[1].value.toDouble(),
    quantity = quantity.toLong(),
)

fun GetCart.toCartAnalyticsEvent(
    navEventType: String,
): CartEventAnalytics {
    return CartEventAnalytics(
        navRoute = REPLY_DEFAULT_NAV_RUTA,
        navEventType = navEventType,
        total = saleResume.total,
        id = orderId,
        prodList = convertCartListSkus(orderItem),
        saveTotal = REPLY_DEFAULT_NA,
        saveList = REPLY_DEFAULT_NA,
        state = Helpers.getPrefe("nom_estado", ""),
        city = Helpers.getPrefe("nom_ciudad", ""),
        saveQuantity = REPLY_DEFAULT_NA,
        listCop = getCopListSkus(orderItem),
        listMkp = getMkpListSkus(orderItem),
        totalPc = getCopTotal(orderItem),
        totalMp = getMkpTotal(orderItem),
        quantity = totalProductQuantity.toString().replace(".0", ""),
        postalCode = REPLY_DEFAULT_NA,
        shippingCost = saleResume.shippingCost.toString()
    )
}
