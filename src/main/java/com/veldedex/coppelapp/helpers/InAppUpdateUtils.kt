/*
 * Checks Google Play for a newer app version and runs the in-app update flow for one activity.
 * initAppUpdaterAndCheckForUpdate must run first, because it creates the update manager that the
 * other methods read. When an update is available, a staleness above 45 days picks an immediate
 * update and anything else a flexible one. The chosen type is stored, and an install-state
 * listener then reacts to it. In flexible mode, downloading shows a progress snackbar and a
 * finished download shows an install dialog; in immediate mode the install completes at once.
 */
package com.veldedex.coppelapp.helpers

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.veldedex.coppelapp.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class InAppUpdateUtils(private val context: Activity) {
    companion object {
        /**
         * Passed as the request code of the update flow, so the activity's result callback can
         * tell that flow apart.
         */
        const val REQUEST_UPDATE_CODE = 17362
    }

    /**
     * Set in startForInAppUpdate and read by the install-state listener to choose between the
     * progress and dialog UI or completing directly.
     */
    private var inAppUpdateType: Int = 0
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var updateListener: InstallStateUpdatedListener
    /**
     * Created only when a flexible download reports progress; before that it is uninitialized.
     */
    lateinit var loadingBar: Snackbar

    fun initAppUpdaterAndCheckForUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        checkIfUpdateIsAvailable()
    }

    private fun checkIfUpdateIsAvailable() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only an available update, or a developer-triggered update already in progress, starts a
        // flow; any other availability does nothing.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // A null staleness becomes 0 and so picks FLEXIBLE. For example, 46 days gives
                // IMMEDIATE, and 45 gives FLEXIBLE.
                val stalenessDays = getVersionStalenessDays(appUpdateInfo.clientVersionStalenessDays())
                if (stalenessDays > 45) {
                    startForInAppUpdate(appUpdateInfoTask.result, AppUpdateType.IMMEDIATE)
                } else {
                    startForInAppUpdate(appUpdateInfoTask.result, AppUpdateType.FLEXIBLE)
                }
            }
        }
    }

    private fun startForInAppUpdate(appUpdateInfo: AppUpdateInfo, inAppUpdateType: Int) {
        try {
            // The type is stored and the listener registered before the flow starts, so install
            // states from this flow are read with the right type.
            this.inAppUpdateType = inAppUpdateType
            registerListener()
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, inAppUpdateType, context, REQUEST_UPDATE_CODE)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Meant for returning to the activity. If a download finished in the meantime, the install
     * prompt is shown again. It checks the same status as the listener's DOWNLOADED branch.
     */
    fun ifUpdateDownloadedThenInstall() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                showUpdateSuccessDialog()
        }
    }

    private fun registerListener() {
        updateListener = InstallStateUpdatedListener { installState ->
            when (installState.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                    // The progress snackbar is shown only for flexible updates.
                    if (inAppUpdateType == AppUpdateType.FLEXIBLE) {
                        val loadingText = context.getString(R.string.update_app_loading_text)
                        showLoadingSnackBar(loadingText)
                    }
                }
                InstallStatus.INSTALLED -> {
                    // After install, or in an unknown state, the listener is removed so later
                    // states are ignored.
                    unregisterListener()
                }
                InstallStatus.DOWNLOADED -> {
                    // A flexible download waits for the user to confirm in the dialog, while an
                    // immediate one is installed at once.
                    if (inAppUpdateType == AppUpdateType.FLEXIBLE)
                        showUpdateSuccessDialog()
                    else
                        completeUpdate()
                }
                InstallStatus.UNKNOWN -> {
                    unregisterListener()
                }
            }
        }
        appUpdateManager.registerListener(updateListener)
    }

    private fun showLoadingSnackBar(text: String) {
        if (context.isFinishing)
            return
        context.findViewById<View>(android.R.id.content)?.let {
            loadingBar = Snackbar.make(it, text, Snackbar.LENGTH_INDEFINITE)
            // Puts a progress bar next to the message by adding it to the layout that holds the
            // snackbar's text view.
            val viewSnackbar = loadingBar.view.findViewById<View>(R.id.snackbar_text).parent as ViewGroup
            val progressBar = ProgressBar(context)
            viewSnackbar.addView(progressBar)
            loadingBar.show()
        }
    }

    private fun hideLoadingSnackBar() {
        try {
            // Throws if no snackbar was ever created, as in an immediate update; the catch absorbs
            // that.
            loadingBar.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun unregisterListener() {
        try {
            // The catch also covers a call made before any manager or listener was initialized.
            appUpdateManager.unregisterListener(updateListener)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun getVersionStalenessDays(stalenessDays: Int?): Int {
        try {
            return stalenessDays ?: 0
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        return 0
    }

    private fun showUpdateSuccessDialog() {
        try {
            hideLoadingSnackBar()
            val dialogView: View = context.layoutInflater.inflate(R.layout.layout_update_app_modal, null)
            val closeButton: ImageButton = dialogView.findViewById(R.id.closeButton)
            val installButton: Button = dialogView.findViewById(R.id.installButton)
            val title: TextView = dialogView.findViewById(R.id.addressTitle)
            val message: TextView = dialogView.findViewById(R.id.textMessageContent)
            // Not cancelable, so only the close or install button dismisses it.
            val dialog = MaterialAlertDialogBuilder(context)
                .setView(dialogView)
                .setCancelable(false)
                .create()

            closeButton.setOnClickListener {
                if (!context.isFinishing)
                    dialog.dismiss()
            }

            installButton.setOnClickListener {
                if (!context.isFinishing) {
                    dialog.dismiss()
                    // Asks Play to install the downloaded update, which restarts the app.
                    completeUpdate()
                }
            }
            title.text = context.getString(R.string.update_app_modal_title)
            message.text = context.getString(R.string.update_app_modal_message)
            // Skips showing when the dialog is already visible or the activity is finishing.
            if (!dialog.isShowing && !context.isFinishing)
                dialog.show()
        } catch (e: Throwable) {
            // If building or showing the dialog fails, the update is installed directly so the
            // finished download is still applied.
            completeUpdate()
        }
    }

    private fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }
}
