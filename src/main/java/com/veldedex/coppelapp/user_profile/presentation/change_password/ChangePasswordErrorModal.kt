package com.veldedex.coppelapp.user_profile.presentation.change_password

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

/**
 * The caller supplies the title and message text. The message resource, icon and button text are
 * fixed.
 */
class ChangePasswordErrorModal(
    private val title: Int,
    message: String
): CustomModalBaseFragment() {

    override val dialogTittle: Int get() = title
    override var dialogUserMessage: String = message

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
