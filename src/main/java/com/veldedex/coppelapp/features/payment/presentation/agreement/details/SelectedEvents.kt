/*
 * Callbacks a list adapter uses to report selection changes to its host.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.details

interface SelectedEvents {
    fun isAccountSelected(selected: Boolean)
    fun uncheckCheckBox()
}
