@file:JvmName("StringUtilsKt")

package com.veldedex.coppelapp.commons

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * At most two decimals, with comma grouping: "1234567.891" gives "1,234,567.89". Text that is no
 * number gives "".
 */
fun String.toDecimalNumberParser(): String {
    val value = toDoubleOrNull() ?: return ""
    return DecimalFormat("#,###,###.##", DecimalFormatSymbols(Locale.US)).format(value)
}

@JvmName("toDecimalNumberParserOf")
fun toDecimalNumberParser(number: String): String = number.toDecimalNumberParser()

/**
 * The preferences keep city and state names with "+" for spaces: "San+Luis" gives "San Luis".
 */
fun String.replacePlus(): String = replace(Constants.PLUS, Constants.BLANK_SPACE)

/**
 * "a|b|" gives "a|b"; an empty string stays empty.
 */
fun deleteLastCharacter(text: String): String = text.dropLast(1)
