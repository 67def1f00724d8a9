/*
 * Joins each furniture's part number with "|"; an empty list yields an empty string.
 */
package com.veldedex.coppelapp.product.extensions

import com.veldedex.coppelapp.product.model.Furniture

fun ArrayList<Furniture>.toAnalyticsFormat(): String {
    return this.joinToString(separator = "|") { furniture -> furniture.partNumber }
}
