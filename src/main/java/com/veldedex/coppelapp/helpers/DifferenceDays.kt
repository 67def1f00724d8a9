/*
 * Returns whole days from now until a yyyy-MM-dd date, read as local midnight; toDays truncates,
 * so 20 hours ahead gives 0 and earlier dates give zero or negative counts.
 */
package com.veldedex.coppelapp.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

fun getDifferenceOfDays(expirationDate: String): Long {
    val sdf = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale("es", "MX")
    )

    val dateExpirationDate = sdf.parse(expirationDate)

    val today = Calendar.getInstance()

    val diff = dateExpirationDate.time - today.timeInMillis

    return TimeUnit.MILLISECONDS.toDays(diff)
}
