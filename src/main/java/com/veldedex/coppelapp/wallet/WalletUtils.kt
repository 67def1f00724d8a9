/*
 * Builds and shows a transparent modal from the dialog_success layout, with a message and an icon
 * picked from a status code. A new dialog is built on every call and sized to wrap its content. It
 * can be closed with its close button, the back press or a touch outside. The companion constants
 * are the status codes callers pass, and any other value falls back to the success icon.
 */
package com.veldedex.coppelapp.wallet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.R

class WalletUtils(var context: Context) {


    fun showAlertModal(status: Int, message: String) {
        val customDialog = MaterialDialog.Builder(context)
            .customView(R.layout.dialog_success, true)
            .build()
        // Cancelling by back press or an outside touch dismisses the dialog.
        customDialog.setOnCancelListener { dialog -> customDialog.dismiss() }
        customDialog.setCanceledOnTouchOutside(true)

        val customView = customDialog.customView
        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customDialog.window?.let { window ->
            val lp = WindowManager.LayoutParams()
            // Copying the current attributes first keeps the window's other settings, so only the
            // width and height change.
            lp.copyFrom(window.attributes)
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }

        // If the custom view is null, nothing is filled in and the dialog is never shown.
        customView?.let { view ->
            val tvMessage = view.findViewById<TextView>(R.id.messageTextView)
            val ivAlert = view.findViewById<ImageView>(R.id.statusImageView)
            val btnClose = view.findViewById<ImageButton>(R.id.closeButton)

            tvMessage.text = message
            btnClose.setOnClickListener { customDialog.dismiss() }

            // Example: status 3 shows ic_card_wallet, while status 0 or 5 shows ic_done, the same
            // icon as success.
            when (status) {
                MSG_SUCCESS -> ivAlert.setImageResource(R.drawable.ic_done)
                MSG_ERROR -> ivAlert.setImageResource(R.drawable.ic_close)
                MSG_DUPLICATE -> ivAlert.setImageResource(R.drawable.ic_card_wallet)
                MSG_WAIT -> ivAlert.setImageResource(R.drawable.ic_wait)
                else -> ivAlert.setImageResource(R.drawable.ic_done)
            }

            customDialog.show()
        }
    }

    companion object {
        const val MSG_SUCCESS = 1
        const val MSG_ERROR = 2
        const val MSG_DUPLICATE = 3
        const val MSG_WAIT = 4
    }
}
