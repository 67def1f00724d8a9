package com.veldedex.coppelapp.user_profile.presentation.change_password

import androidx.core.os.bundleOf
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

/**
 * The caller supplies the title and message text, kept in the arguments so that a modal the
 * system recreates shows them again. The message resource, icon and button text are fixed.
 */
class ChangePasswordErrorModal(): CustomModalBaseFragment() {

    constructor(title: Int, message: String) : this() {
        arguments = bundleOf("title" to title, "message" to message)
    }

    override val dialogTittle: Int get() = requireArguments().getInt("title")
    override val dialogUserMessage: String get() = requireArguments().getString("message", "")

    override val dialogMessage: Int get() {
        return R.string.modal_error_tittle
    }

    override val dialogIcon: Int get() {
        return R.drawable.ic_info_circle
    }

    override val dialogButtonText: Int get() {
        return R.string.register_number_error_dialog_button
    }
}
