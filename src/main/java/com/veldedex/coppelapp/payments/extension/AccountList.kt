/*
 * Joins payments into comma-separated entries of pipe-joined description, balanceWith, paymentBase
 * and 0.
 */
package com.veldedex.coppelapp.payments.extension

import com.veldedex.coppelapp.features.payment.data.remote.response.Payment

fun List<Payment>.getQuickPaymentListFormat(): String {
    return this.joinToString(",") { it.description + "|" + it.balanceWith + "|" + it.paymentBase + "|0" }
}
