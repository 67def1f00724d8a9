/*
 * Fixed modal with the sorry title, the check_internet_connection message, the
 * register_number_error_dialog_button text and a not-wifi icon, with no per-instance settings.
 */
package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

class ErrorConnectionModal : CustomModalBaseFragment() {
    override val dialogTittle = R.string.we_are_sorry_error_label
    override val dialogMessage = R.string.check_internet_connection
    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_not_wifi
}
