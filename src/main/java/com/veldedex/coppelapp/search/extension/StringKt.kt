/*
 * Runs onFailure for null, empty or whitespace-only text and onSuccess otherwise; both callbacks
 * default to doing nothing.
 */
package com.veldedex.coppelapp.search.extension

fun String?.validateNullOrBlank(onSuccess: () -> Unit = { }, onFailure: () -> Unit = { }) {
    if (this.isNullOrBlank()) onFailure() else onSuccess()
}
