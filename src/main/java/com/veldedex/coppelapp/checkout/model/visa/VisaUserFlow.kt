/*
 * Carries two Boolean flags, both false by default; toString spells out both flags by name.
 */
package com.veldedex.coppelapp.checkout.model.visa

data class VisaUserFlow(
    var fromVisaWebView: Boolean = false,
    var fromVisaCardList: Boolean = false
) {
    override fun toString(): String {
        return "VisaUserFlow(fromVisaWebView=$fromVisaWebView, fromVisaCardList=$fromVisaCardList)"
    }
}
