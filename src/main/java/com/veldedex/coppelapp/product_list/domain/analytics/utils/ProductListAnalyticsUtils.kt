/*
 * Derives analytics values from catalog data: an item price, a category depth label, a level path,
 * the last category segment and an item list id. The category helpers all trim the name, drop "<",
 * split on a literal ">", reverse the parts, then read the part count or the first part.
 * Exceptions are caught, so a default value comes back instead.
 */
package com.veldedex.coppelapp.product_list.domain.analytics.utils

import com.veldedex.coppelapp.home.model.CatalogPrice
import java.util.regex.Pattern

private val separator = Pattern.quote(">")

fun getItemPrice(prices: ArrayList<CatalogPrice>): Double =
    try {
        if (prices.isNotEmpty()) {
            // The second price is used when it is present and not blank; otherwise the first is
            // used. For example, ["999", "799"] gives 799.0 and ["999", " "] gives 999.0.
            val priceId = if (prices.size < 2 || prices[1].value.trim() == "") {
                prices[0].value
            } else {
                prices[1].value
            }
            priceId.toDouble()
        } else 0.0
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        0.0
    }

fun String.replaceSpecialChar(): String =
    trim().replace("<", "")

fun getCategoryLevel(categoryName: String): String {
    var name = ""
    try {
        val updateName = categoryName.replaceSpecialChar()

        val category = updateName.split(Regex(separator)).toTypedArray()
        category.reverse()
        // A count above four leaves the name empty. For example, "A > B > C" splits into three
        // parts and gives the third-level label.
        when (category.size) {
            1 -> name = ProductListAnalyticsConstants.FIRST_LEVEL
            2 -> name = ProductListAnalyticsConstants.SECOND_LEVEL
            3 -> name = ProductListAnalyticsConstants.THIRD_LEVEL
            4 -> name = ProductListAnalyticsConstants.FOURTH_LEVEL
        }
    } catch (e: java.lang.Exception) {
    }

    return name
}

fun getLevelName(categoryName: String): String {
    var name = ""
    try {
        val updateName = categoryName.replaceSpecialChar()

        val category = updateName.split(Regex(separator)).toTypedArray()
        category.reverse()
        when (category.size) {
            1 -> name = ProductListAnalyticsConstants.LEVEL_NAME_ONE
            2 -> name = ProductListAnalyticsConstants.LEVEL_NAME_TWO
            3 -> name = ProductListAnalyticsConstants.LEVEL_NAME_THREE
            4 -> name = ProductListAnalyticsConstants.LEVEL_NAME_FOUR
        }
        // This runs for any count, so five or more parts give "//lp".
        name = "/$name/lp"
    } catch (e: java.lang.Exception) {
    }
    return name
}

fun getSearchWords(categoryName: String): String {
    var name = "0"
    try {
        val updateName = categoryName.replaceSpecialChar()
        val category = updateName.split(Regex(separator)).toTypedArray()
        category.reverse()
        // After the reverse, index 0 holds the last part. For example, "A > B > C" gives " C", and
        // the space before it is kept.
        name = category[0]
    } catch (e: java.lang.Exception) {
    }
    return name
}

fun itemListId(search: String, pagingResult: Int, route: String): String =
    when (pagingResult) {
        3, 5 -> if (route == ProductListAnalyticsConstants.ROUTE_SEARCH_TERM) {
            ProductListAnalyticsConstants.TERM_SEARCH_LP + search
        } else {
            ProductListAnalyticsConstants.RULE_SEARCH_LP + search
        }
        2 -> {
            if (route == ProductListAnalyticsConstants.ROUTE_SEARCH_TERM) {
                ProductListAnalyticsConstants.TERM_SEARCH_LP + search
            } else {
                // This removes every "/" and "lp" and then counts the parts split on "|". For
                // example, "/a|b/lp" becomes "a|b", which has two parts and gives the second-level
                // label.
                val levelCategory = route.replace("/", "").replace("lp", "")
                val pages = levelCategory.split(Regex(Pattern.quote("|"))).toTypedArray()
                pages.reverse()
                val category = when (pages.size) {
                    1 -> ProductListAnalyticsConstants.FIRST_LEVEL
                    2 -> ProductListAnalyticsConstants.SECOND_LEVEL
                    3 -> ProductListAnalyticsConstants.THIRD_LEVEL
                    4 -> ProductListAnalyticsConstants.FOURTH_LEVEL
                    else -> ""
                }

                "$category|LP|$search"
            }
        }
        else -> "NA"
    }
