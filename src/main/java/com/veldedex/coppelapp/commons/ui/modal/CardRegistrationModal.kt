package com.veldedex.coppelapp.commons.ui.modal

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

/**
 * The caller supplies title and message; only the button and icon are fixed here.
 */
class CardRegistrationModal(
    override val dialogTittle: Int,
    override var dialogMessage: Int
) : CustomModalBaseFragment() {

    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_times_circle

}
