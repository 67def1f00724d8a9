/*
 * Builds Firebase Analytics parameter Bundles for the payment flow from state held in this
 * singleton. Callers set payments and principalUser first. The builder methods read them, derive a
 * client number, state, city and total amount, wrap the values in AbandonedPaymentEvents or
 * PaymentCompletedEvents, and return that object's bundle. Totals come from each Payment's
 * selection code, while the commerce tag method works on a product carousel instead.
 */
package com.veldedex.coppelapp.payments.analytics

import android.os.Bundle
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.extension.orZero
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.features.payment.domain.model.Payments
import com.veldedex.coppelapp.helpers.Helpers.getPrefe
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.payments.extension.getQuickPaymentListFormat
import com.google.firebase.analytics.FirebaseAnalytics

object EventManager {

    /**
     * Shared mutable state read by every event builder; nothing here clears it, so values persist
     * across calls until they are reassigned.
     */
    var payments: Payments? = null
    var principalUser: String? = null

    // Amount of the payment according to the option selected (1, 2 or 3)
    private fun getTotalPerCategory(payment: Payment): Double {
        // Picks one field per code: 1 takes paymentBase, 2 balanceWith and 3 customPayment; any
        // other code leaves the total at 0.
        var total = 0L
        when (payment.payment) {
            1 -> total += payment.paymentBase
            2 -> total += payment.balanceWith
            3 -> total += payment.customPayment
        }
        return total.toDouble()
    }

    /**
     * The builders don't call this themselves; with null fields they still return a bundle,
     * falling back to an empty payment id and a zero total.
     */
    fun areLocalFieldsValid() =
        payments != null && principalUser != null

    fun carouselActionCommerceTags(carousel: ProductEntry): Bundle {
        val productList: ArrayList<Bundle> = arrayListOf()

        for (product in carousel.catalogEntryView) {
            val productBundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, StringExtension.tagsFormatPartNumber(product.partNumber))
                putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.catEntField2)
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, "NA")
                putString(FirebaseAnalytics.Param.ITEM_BRAND, "NA")
                // Reads the second price entry, so each product needs at least two prices or this
                // throws; a value that isn't numeric becomes 0.0.
                putDouble(FirebaseAnalytics.Param.PRICE, product.price[1].value.toDoubleOrNull() ?: 0.0)
            }
            productList.add(productBundle)
        }

        return Bundle().apply {
            // List id and name both embed carouselName; a carousel named Ofertas gives the list
            // name LP|Ofertas.
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "Abono exitoso|LP|${carousel.carouselName}")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "LP|${carousel.carouselName}")
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, productList)
        }
    }

    fun getPaymentListPerCategory(payment: Payments): String {
        var listPaymentsPerCategory: String = ""
        for (pay in payment.payments) {
            // The selected amount as text, such as 1500.0; only the part before the dot is kept
            // below.
            val product = getTotalPerCategory(pay).toString()
            // Each entry is description|balanceWith|paymentBase|selected amount followed by a
            // semicolon, for example Crédito|2000|500|1500;.
            listPaymentsPerCategory += "${pay.description.trim()}|${pay.balanceWith}|${pay.paymentBase}|${product.substringBefore(".")};"
        }
        // Drops the trailing semicolon, then cuts the whole string to at most 100 characters,
        // which can end mid-entry; an empty list yields an empty string.
        return listPaymentsPerCategory.dropLast(1).take(100)
    }

    fun getTotalAmount(accounts: ArrayList<Payment>): Double {
        // Summed as a Long and converted once at the end; accounts selecting code 1 with base 500
        // and code 3 with custom 250 give 750.0.
        var totalPayment = 0L
        for (payment in accounts) {
            when (payment.payment) {
                1 -> totalPayment += payment.paymentBase
                2 -> totalPayment += payment.balanceWith
                3 -> totalPayment += payment.customPayment
            }
        }
        return totalPayment.toDouble()
    }

    fun paymentCompletedEvent(route: String, typeEvent: String, interactionName: String, isThirdPerson: Boolean): Bundle {
        // State and city come from preferences with plus signs turned into spaces, so Nuevo+León
        // becomes Nuevo León.
        val stateName = getPrefe("nom_estado").replace("+", " ")
        val cityName = getPrefe("nom_ciudad").replace("+", " ")
        // If principalUser differs from the client number as text, reports principal|client ("123"
        // and 456 give 123|456); otherwise it reports client|0.
        val clientNumber = (if (principalUser != payments?.numberClient.toString()) {
            "${principalUser.orEmpty()}|${payments?.numberClient.orZero()}"
        } else {
            "${payments?.numberClient.orZero()}|0"
        })
        val paymentProcess = (if(isThirdPerson) "Tercero" else "Personal")
        val paymentType = (if (isThirdPerson) "Otro crédito" else "Tu crédito")
        val totalAmount = payments?.payments?.let { getTotalAmount(it) } ?: 0.0

        // The amount goes in as an Int, so the fractional part of the Double total is dropped.
        val paymentCompletedEvent = PaymentCompletedEvents(
            navRoute = route,
            navTypeEvent = typeEvent,
            stateName = stateName,
            cityName = cityName,
            clientNumber = clientNumber,
            paymentId = payments?.paymentId ?: "",
            paymentAmount = totalAmount.toInt(),
            paymentType = paymentType,
            paymentProcess = paymentProcess,
            interactionName = interactionName
        )
        return paymentCompletedEvent.bundle
    }

    fun paymentPushEvent(route: String, typeEvent: String, interactionName: String, paymentType: String): Bundle {
        val stateName = getPrefe("nom_estado").replace("+", " ")
        val cityName = getPrefe("nom_ciudad").replace("+", " ")
        // Always reports the client followed by |0, without comparing against principalUser.
        val clientNumber = (("${payments?.numberClient}|0"))
        val quickPaymentList = payments?.payments?.let { it.getQuickPaymentListFormat() }
        val totalAmount = payments?.payments?.let { getTotalAmount(it) } ?: 0.0

        val paymentAbandonedEvent = AbandonedPaymentEvents(
            navRoute = route,
            navTypeEvent = typeEvent,
            stateName = stateName,
            cityName = cityName,
            clientNumber = clientNumber,
            paymentId = payments?.paymentId ?: "",
            paymentTotalAmount = StringExtension.toDecimalNumberParser(totalAmount.toString()),
            paymentType = paymentType,
            quickPaymentList = quickPaymentList ?: "",
            interactionName = interactionName
        )
        return paymentAbandonedEvent.bundle
    }

    fun thirdPaymentPushEvent(
        route: String, typeEvent: String, interactionName: String, paymentType: String
    ): Bundle {
        val stateName = getPrefe("nom_estado").replace("+", " ")
        val cityName = getPrefe("nom_ciudad").replace("+", " ")
        // Third-party variant: always reports principal|client, with no equality check as in
        // paymentCompletedEvent.
        val clientNumber = ("${principalUser.orEmpty()}|${payments?.numberClient.orZero()}")
        val quickPaymentList = payments?.payments?.let { it.getQuickPaymentListFormat() }
        val totalAmount = payments?.payments?.let { getTotalAmount(it) } ?: 0.0

        val paymentAbandonedEvent = AbandonedPaymentEvents(
            navRoute = route,
            navTypeEvent = typeEvent,
            stateName = stateName,
            cityName = cityName,
            clientNumber = clientNumber,
            paymentId = payments?.paymentId ?: "",
            paymentTotalAmount = StringExtension.toDecimalNumberParser(totalAmount.toString()),
            paymentType = paymentType,
            quickPaymentList = quickPaymentList ?: "",
            interactionName = interactionName
        )
        return paymentAbandonedEvent.bundle
    }
}
