package com.veldedex.coppelapp.commons.ui.fragment

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.helpers.CustomProgressDialog

/**
 * Base of the screens' fragments: the loading dialog and the error modal they show.
 */
abstract class BaseFragment : Fragment() {

    private var loadingDialog: CustomProgressDialog? = null

    /**
     * Shows the loading dialog; one already showing is replaced.
     */
    fun onLoadingDialog(title: String, message: String) {
        hideLoadingDialog()
        loadingDialog = CustomProgressDialog.newInstance(title, message).also {
            it.isCancelable = false
            it.show(childFragmentManager, LOADING_DIALOG_TAG)
        }
    }

    fun hideLoadingDialog() {
        loadingDialog?.let {
            when {
                it.isAdded -> it.dismissAllowingStateLoss()
                isAdded -> childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
        loadingDialog = null
    }

    /**
     * Shows the error modal with the given title and the message as sent by the server.
     */
    fun onErrorDialogUserMessage(@StringRes title: Int, message: String) {
        showUserMessageModal(title, message)
    }

    /**
     * Same modal; closing it takes the user to the home screen (the session has to start again).
     */
    fun onErrorDialogUserMessageToHome(@StringRes title: Int, message: String) {
        showUserMessageModal(title, message).onDismissDialog = {
            context?.let { IntentUtils.intentToHome(it) }
        }
    }

    /**
     * Same modal; callback runs once it is closed.
     */
    fun onErrorDialogUserMessageCallback(@StringRes title: Int, message: String, callback: () -> Unit) {
        showUserMessageModal(title, message).onDismissDialog = callback
    }

    private fun showUserMessageModal(@StringRes title: Int, message: String): UserMessageModal =
        UserMessageModal(title, message).also {
            it.onCloseButton = { it.dismissAllowingStateLoss() }
            it.show(childFragmentManager, ERROR_DIALOG_TAG)
        }

    /**
     * The error modal with a message given as text.
     */
    class UserMessageModal(
        override val dialogTittle: Int = R.string.register_number_error_dialog_title,
        override val dialogUserMessage: String? = null
    ) : CustomModalBaseFragment() {
        override val dialogMessage = R.string.register_number_error_dialog_title
        override val dialogButtonText = R.string.register_number_error_dialog_button
        override val dialogIcon = R.drawable.ic_times_circle
    }

    private companion object {
        const val LOADING_DIALOG_TAG = "loadingDialog"
        const val ERROR_DIALOG_TAG = "errorDialog"
    }
}
