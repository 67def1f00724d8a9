/*
 * Calendar extensions for delivery dates: one moves the day forward in place, and the other writes
 * the day and the Spanish month name into a string resource.
 */
package com.veldedex.coppelapp.checkout.extension

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.extension.format

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Calendar.addDays(days: Int): Calendar {
    // Changes and returns the same Calendar. The default lenient Calendar rolls overflow into the
    // next month, so Jan 30 plus 5 days becomes Feb 4.
    return apply { set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + days) }
}

fun Calendar.toFormattedDate(): String {
    val day = SimpleDateFormat("dd", Locale("es", "ES")).format(time)
    val month = SimpleDateFormat("MMMM", Locale("es", "ES")).format(time)
    return Application.getInstance().resources.getString(R.string.real_delivery_date).format(
        "day" to day, "month" to month
    )
}
