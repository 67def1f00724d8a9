/*
 * Builds a blocking progress dialog from a title and a message that newInstance stores in the
 * arguments. onCreateDialog inflates a custom layout and hides the title when it is empty. It then
 * wraps the view in a Material alert dialog that ignores back, every other key and outside taps,
 * so only code can close it.
 */
package com.veldedex.coppelapp.helpers

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.veldedex.coppelapp.R

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Custom progress dialog.
 *
 * */
class CustomProgressDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            message: String
        ): CustomProgressDialog {
            val dialog = CustomProgressDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Rounds dp to the nearest pixel using the system density; for example, density 2.0 gives 384
     * * 2.0 + 0.5 = 768.5, which truncates to 768.
     */
    private fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let { activity ->
            val view = activity.layoutInflater.inflate(R.layout.layout_custom_progress_dialog, null)

            val message = requireArguments().getString("message", "")
            val title = requireArguments().getString("title", "")

            val titleTxt: TextView = view.findViewById(R.id.loadingTitle)
            val messageTxt: TextView = view.findViewById(R.id.loadingMessage)
            val config = resources.configuration

            // The message is always set, even when empty, but an empty or missing title hides its
            // view entirely.
            if (title.isNullOrEmpty()) {
                titleTxt.visibility = View.GONE
            } else {
                titleTxt.text = title
            }
            messageTxt.text = message

            val builder = MaterialAlertDialogBuilder(activity, R.style.AlertMaterialDialogTheme)
                    .setView(view)
                    .setCancelable(false)
            val dialog = builder.create()
            // Where the smallest screen width is at least 600dp, the window is fixed at 384dp
            // wide; smaller screens keep the default width.
            if (config.smallestScreenWidthDp >= 600) {
                dialog.window?.setLayout(dpToPx(384), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Swallow every key so the dialog cannot be closed
            dialog.setOnKeyListener { _, _, _ -> true }
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

        return dialog!!
    }
}
