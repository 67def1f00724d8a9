/*
 * Parses date with the given SimpleDateFormat pattern under the Spanish (Mexico) locale; text that
 * cannot be parsed throws ParseException.
 */
@file:JvmName("DateUtilsKt")

package com.veldedex.coppelapp.commons

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun convertDateCSTFormat(oldFormat: String, date: String): Date? {
    val localeSpanish: Locale = Locale("es", "MX")
    val dateFormat: DateFormat = SimpleDateFormat(oldFormat, localeSpanish)
    return dateFormat.parse(date)
}
