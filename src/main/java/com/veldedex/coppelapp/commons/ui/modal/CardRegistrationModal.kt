package com.veldedex.coppelapp.commons.ui.modal

import androidx.core.os.bundleOf
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

/**
 * The caller supplies title and message, kept in the arguments so that a modal the system
 * recreates shows them again; only the button and icon are fixed here.
 */
class CardRegistrationModal() : CustomModalBaseFragment() {

    constructor(dialogTittle: Int, dialogMessage: Int) : this() {
        arguments = bundleOf("title" to dialogTittle, "message" to dialogMessage)
    }

    override val dialogTittle: Int get() = requireArguments().getInt("title")
    override val dialogMessage: Int get() = requireArguments().getInt("message")

    override val dialogButtonText = R.string.register_number_error_dialog_button
    override val dialogIcon = R.drawable.ic_times_circle

}
