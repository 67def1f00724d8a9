/*
 * Shows a screen that keeps the user on it until they open the app's store listing. onCreate
 * inflates the binding, sets the image and wires the button to onUpdatePressed. That method builds
 * a store link for this package's id and hands it to goToStore. Pressing back ends the whole
 * process instead of going to an earlier screen.
 */
package com.veldedex.coppelapp.splash.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.binding.UpdateAppBinding
import com.veldedex.coppelapp.R
import kotlin.system.exitProcess

class UpdateAppActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws.
     */
    private lateinit var activityUpdateAppRequiredBinding: UpdateAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityUpdateAppRequiredBinding = UpdateAppBinding.inflate(layoutInflater)

        val rootView: View = activityUpdateAppRequiredBinding.root
        setContentView(rootView)

        activityUpdateAppRequiredBinding.updateImg.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_icono_timeupdate
            )
        )

        activityUpdateAppRequiredBinding.updateBtn.setOnClickListener { onUpdatePressed() }
    }

    private fun onUpdatePressed() {
        val packageStr = packageName
        if (packageStr != null) {
            // The market scheme link is tried first; any Throwable from launching it switches to
            // the https store page with the same package id.
            try {
                val googleMarketUri = "market://details?id=$packageStr"
                goToStore(Uri.parse(googleMarketUri))
            } catch (exception: Throwable) {
                // Fall back to the web store page when the market app can't handle the link
                val playStoreUri = "https://play.google.com/store/apps/details?id=$packageStr"
                goToStore(Uri.parse(playStoreUri))
            }
        }
    }

    /**
     * startActivity throws when no installed app handles the link, and onUpdatePressed relies on
     * that throw to fall back to the web link.
     */
    private fun goToStore(uri: Uri) {
        val googleMarket = Intent(Intent.ACTION_VIEW, uri)
        startActivity(googleMarket)
    }

    /**
     * Kills this app's own process and then exits with status 1, so back never shows the screen
     * underneath.
     */
    override fun onBackPressed() {
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }

}
