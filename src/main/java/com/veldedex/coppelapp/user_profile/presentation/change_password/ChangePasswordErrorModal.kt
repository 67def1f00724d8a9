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

    override fun getDialogTittle(): Int = title
    override var dialogUserMessage: String = message

    override fun getDialogMessage(): Int {
        return R.string.modal_error_tittle
    }

    override fun getDialogIcon(): Int {
        return R.drawable.ic_info_circle
    }

    override fun getDialogButtonText(): Int {
        return R.string.register_number_error_dialog_button
    }
}
