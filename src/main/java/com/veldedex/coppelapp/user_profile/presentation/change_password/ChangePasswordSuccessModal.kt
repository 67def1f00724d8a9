package com.veldedex.coppelapp.user_profile.presentation.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

/**
 * Success dialog with a fixed title, message resource, icon and button. Only dialogUserMessage
 * changes, taken from the constructor and kept in the arguments so that a modal the system
 * recreates shows it again.
 */
class ChangePasswordSuccessModal(): CustomModalBaseFragment() {

    constructor(message: String) : this() {
        arguments = bundleOf("message" to message)
    }

    override val dialogUserMessage: String get() = requireArguments().getString("message", "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The success dialog can only be closed with its button
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val dialogTittle: Int get() {
        return R.string.register_number_success_dialog_title
    }

    override val dialogMessage: Int get() {
        return R.string.you_change_your_password
    }

    override val dialogIcon: Int get() {
        return R.drawable.ic_check_circle
    }

    override val dialogButtonText: Int get() {
        // This button text is shared with the error modal, so changing the string changes both.
        return R.string.register_number_error_dialog_button
    }


}
