/*
 * Builds the alert from the title, message and button text that newInstance stores in the
 * fragment's arguments, so they come back when the system recreates the fragment. The button's
 * listener is looked up when the button is pressed, not when the dialog is built.
 */
package com.veldedex.coppelapp.helpers

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * An error alert with one button. The button closes it and tells the host (the parent fragment,
 * else the activity) when the host is a CustomAlertErrorOnClickListener.
 */
class CustomAlertErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the dialog was created without newInstance, since then there are no
        // arguments.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(BUTTON_TEXT)) { _, _ ->
                val listener = parentFragment as? CustomAlertErrorOnClickListener
                    ?: activity as? CustomAlertErrorOnClickListener
                // The parent fragment is tried first; when neither host implements the interface
                // the press is ignored, and the dialog still closes.
                listener?.onPressedButtonCustomAlertError()
            }
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON_TEXT = "buttonText"

        @JvmStatic
        fun newInstance(title: String, message: String, buttonText: String) =
            CustomAlertErrorDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putString(BUTTON_TEXT, buttonText)
                }
            }
    }
}
