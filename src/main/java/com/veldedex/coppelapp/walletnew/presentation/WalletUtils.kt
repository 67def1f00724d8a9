/*
 * Wallet screen helpers that read the stored user, open URLs and map remote DTOs to domain models.
 * openChromeTabs hands the URL to openNativeWebView whenever it cannot build a custom tab. Both
 * openers catch and print any exception, so callers never see a failure. The mappers copy fields
 * one to one into the domain models.
 */
package com.veldedex.coppelapp.walletnew.presentation

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.walletnew.data.remote.response.GetVeldedexCreditBalanceResponseDTO
import com.veldedex.coppelapp.walletnew.data.remote.response.ProfileEcommerceWalletResponseDTO
import com.veldedex.coppelapp.walletnew.data.remote.response.SetCredentialsWalletResponseDTO
import com.veldedex.coppelapp.walletnew.domain.model.CreditVeldedexBalace
import com.veldedex.coppelapp.walletnew.domain.model.CustomerWallet
import com.veldedex.coppelapp.walletnew.domain.model.ProfileEcommerce

/**
 * Reads the "cliente" preference and deserializes it into a User with the shared Gson instance.
 */
fun getUserData(): User {
    return Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
}

/**
 * URLUtil only inspects the string's form and does not fetch anything; both openers use this check
 * as their gate.
 */
fun isValidURL(url: String): Boolean {
    return URLUtil.isValidUrl(url)
}


/**
 * A custom tab opens only if Chrome is installed, packageName is non-empty and the URL is valid.
 * For example, an empty packageName with a valid URL opens the dialog web view even when Chrome is
 * installed.
 */
fun openChromeTabs(packageName: String, url: String, context: Context, fragmentActivity: FragmentActivity) {

    // Any exception, including a launch failure, is printed and swallowed, and no fallback runs
    // after it.
    try {
        if (Utilities.isAppInstalled("com.android.chrome", context)) {
            if (packageName.isNotEmpty() && isValidURL(url)) {
                // The same primary color is used for both the main toolbar and the secondary
                // toolbar.
                val colorScheme = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .build()

                val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .setDefaultColorSchemeParams(colorScheme)
                    .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                    .build()

                // Pins the intent to packageName, so the tab opens in that package rather than in
                // one the system picks.
                customTabsIntent.intent.setPackage(packageName)

                customTabsIntent.launchUrl(context, Uri.parse(url))
            } else {
                // The URL is passed as both the address and the page name shown by the dialog.
                openNativeWebView(url, url, fragmentActivity)
            }
        } else {
            openNativeWebView(url, url, fragmentActivity)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

fun openNativeWebView(pageURL: String, pageName: String, fragmentActivity: FragmentActivity) {
    try {
        // An invalid URL returns without showing anything and without reporting it.
        if (isValidURL(pageURL)) {
            // show() may throw if it is called after the activity saved its state; the catch below
            // prints that error.
            WebViewDialogFragment
                .newInstance(pageURL, pageName)
                .show(fragmentActivity.supportFragmentManager, "WebDialogFragment")
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Copies every response field into the domain model under the same name, with no conversion.
 */
fun GetVeldedexCreditBalanceResponseDTO.GetVeldedexCreditBalanceDTO.toCreditoVeldedex(): CreditVeldedexBalace  {
    return CreditVeldedexBalace(
        candidateCustomer = candidateCustomer,
        basePayment = basePayment,
        bonus = bonus,
        aditionalInterest = aditionalInterest,
        firstMonthInterest = firstMonthInterest,
        firstMonthInterestRest = firstMonthInterestRest,
        minimum = minimum,
        payOffAmount = payOffAmount,
        payOffAmountCutOff = payOffAmountCutOff,
        balance = balance,
        theoricalBalance = theoricalBalance,
        overdue = overdue,
        accountType = accountType,
        customerBalance = customerBalance
    )
}

/**
 * Only customer comes from the response. retirementSavings is always empty here.
 */
fun SetCredentialsWalletResponseDTO.CustomerWalletDTO.toCustomerWallet(): CustomerWallet  {
    // The customer value is copied from the response unchanged.
    return CustomerWallet(
        customer = this.customer,
        retirementSavings = ""
    )
}

/**
 * Copies all ten profile fields unchanged.
 */
fun ProfileEcommerceWalletResponseDTO.ProfileEcommerceWalletDTO.toProfileEcommerce() : ProfileEcommerce {
    return ProfileEcommerce(
        isExistingCustomer = this.isExistingCustomer,
        email = this.email,
        efficiency = this.efficiency,
        dateOfBirth = this.dateOfBirth,
        lastPurchaseDate = this.lastPurchaseDate,
        auditFlag = this.auditFlag,
        name = this.name,
        customerNumber = this.customerNumber
        ,hasFingerprint = this.hasFingerprint
        ,customerType = this.customerType
    )
}
