/*
 * Takes the entered initial payment and electronic money amounts and strips their currency
 * formatting. It saves the results to preferences and the checkout view model and fills
 * requestCreditVeldedex. It then shows a retry sheet, requests Veldedex credit, or moves to the
 * initial-payment step. Only the dialog and navigation calls are wrapped in
 * withContext(Dispatchers.Main), so the other steps run on whatever dispatcher the caller uses.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers.getPrefe
import com.veldedex.coppelapp.helpers.Helpers.setPrefe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the Veldedex credit request from the entered amounts and continues the payment flow.
internal suspend fun CreditVeldedexFragment.goToPaymentMethodsBody(){

    // Treated as "0" when only "$", commas and dots remain, e.g. "$." gives "0"; otherwise "$",
    // commas and dots are removed, so "$1,250" becomes "1250".
    val initialPayment = if (textInputInitCalc.text.toString().trim().replace(
            "$",
            ""
        ).replace(",", "").replace(".", "").isEmpty()
    ) "0" else {
        textInputInitCalc.text.toString().replace("$", "").replace(",", "").replace(".", "")
    }

    // Electronic money is cleaned the same way, e.g. "$300.00" becomes "30000" because the dot is
    // removed too.
    val electronicMoneyUsed = if (textElectronicMoney.text.toString().replace("$", "").replace(",", "").replace(".", "").isEmpty()) "0" else {
        textElectronicMoney.text.toString().replace("$", "").replace(",", "").replace(".", "")
    }

    // A blank userRestCredit counts as 0. Any other text goes through toInt(), which throws
    // NumberFormatException if it is not a plain integer.
    val creditReducedByElectronicMoney = if (userRestCredit.trim().isEmpty()) 0 else userRestCredit.toInt()

    // postValue hands the value to observers asynchronously on the main thread, so it can be
    // called from here.
    checkoutViewModel.electronicMoneyUsed.postValue(electronicMoneyUsed)
    // The same initial payment is stored under two keys, and the remaining credit is stored under
    // two more.
    setPrefe("nPagoInicial", initialPayment )
    setPrefe("nPagoInicialFA", initialPayment)
    setPrefe("iRestanteCredito", creditReducedByElectronicMoney.toString() )
    setPrefe("nTotalCredito",  creditReducedByElectronicMoney.toString())
    checkoutViewModel.creditAmountUsed.postValue(creditReducedByElectronicMoney.toString())

    // Store, address and client ids come from preferences and default to empty strings when unset.
    requestCreditVeldedex.storeId = getPrefe("storeid_default", "")
    requestCreditVeldedex.addressId = getPrefe("addressId", "")
    requestCreditVeldedex.iCliente = getPrefe("nCliente", "")
    requestCreditVeldedex.iPlazo = requestCalculatePayment.iPlazo

    // A stored birth date wins, and userBirthDate is used only when that preference is empty.
    if (getPrefe("dFechaNacimiento", "").isEmpty()) {
        requestCreditVeldedex.fechaNacimiento = userBirthDate
    } else {
        requestCreditVeldedex.fechaNacimiento = getPrefe("dFechaNacimiento", "")
    }

    requestCreditVeldedex.pagoInicial = initialPayment
    requestCreditVeldedex.ipAddress = getPrefe("find_ip", "127.0.0.1")
    requestCreditVeldedex.IdPlayer = getPrefe("pushUserId", "")
    requestCreditVeldedex.iRestanteCredito = creditReducedByElectronicMoney.toString()

    // An empty total stops the flow and resets the calculation flags. It hides the progress dialog
    // and shows a try-again sheet on the main thread.
    if (total.isEmpty()) {
        initUserCalculateData = true
        userCalculateToPay = false
        withContext(Dispatchers.Main) {
            checkoutActivity.hideProgressDialog()
            checkoutActivity.showBottomSheetDialog(
                getString(R.string.try_again_later),
                getString(R.string.we_had_a_problem),
                false,
                true
            )
        }
    }
    else if (electronicMoneyUsed.toInt() == totalVeldedexProducts.toInt() && proposedInitialPayment.toInt() == 0) {
        // Electronic money covers all Veldedex products with no proposed initial payment, so credit
        // is still requested.
        checkoutViewModel.callVeldedexCredit(requestCreditVeldedex)
    }
    else {
        // Credit is requested unless the remaining credit equals the initial payment or the
        // initial payment equals the whole total. For example, with total "1000" and initial
        // payment "1000", credit is skipped and the flow goes to the initial payment.
        if (creditReducedByElectronicMoney != initialPayment.toInt() && initialPayment.toInt() != total.toInt()) {
            checkoutViewModel.callVeldedexCredit(requestCreditVeldedex)
        }
        else {
            // Resets the flags as in the empty-total case before handing the initial payment to
            // the view model and the activity.
            initUserCalculateData = true
            userCalculateToPay = false

            checkoutViewModel.bundlePayment.postValue(initialPayment)
            withContext(Dispatchers.Main) {
                checkoutActivity.hideProgressDialog()
                checkoutActivity.goToInitialPay(initialPayment, electronicMoneyUsed, true)
            }
        }
    }
}
