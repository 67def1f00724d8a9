package com.veldedex.coppelapp.helpers

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

/**
 * Shows the wallet's NIP: in a dialog over a screen, or as a long toast when only the application
 * context is at hand.
 */
class WalletNipDialog {

    fun showWalletNipCustomDialog(context: Context, nip: String) {
        if (context is Activity && !context.isFinishing) {
            AlertDialog.Builder(context)
                .setTitle("NIP")
                .setMessage(nip)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            Toast.makeText(context, nip, Toast.LENGTH_LONG).show()
        }
    }
}
