/*
 * Launch screen that works out where the app opens and loads start-up data before leaving.
 * onCreate runs a RootBeer root check unless the user accepted a modified device earlier.
 * initializeSplashActivity starts the geolocation, allowed-version and dictionary requests through
 * SplashViewModel and registers LiveData observers that act on their results. A fresh or stored
 * dictionary leads to initializeApp, which passes the incoming extras and link on to HomeActivity.
 * Steps share state mostly through Helpers preferences (lastdiccionario, tutorial, isLogged,
 * agreedRootPhone), and the connection and error dialogs offer a retry that re-runs
 * initDictionary, or an exit.
 */
package com.veldedex.coppelapp.splash.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.BuildConfig
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.core.presentation.notifications.SASNotificationsHandler
import com.veldedex.coppelapp.helpers.AnalyticsHelpers
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.response.GeolocationData
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.splash.model.DictionaryData
import com.veldedex.coppelapp.splash.viewModel.SplashViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.installations.FirebaseInstallations
import com.scottyab.rootbeer.RootBeer

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.SplashBinding

import java.io.File
import java.util.Calendar
import java.util.HashMap

import kotlin.system.exitProcess

import org.joda.time.DateTime
import org.joda.time.Hours

/**
 * onCreate always builds the binding and helper objects, but the network work in
 * initializeSplashActivity starts only once the root check is passed or waived.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var activitySplashBinding: SplashBinding
    /**
     * viewModels() creates the view model lazily, scoped to this activity, so its LiveData gives
     * the latest result again to observers registered later.
     */
    private val splashViewModel: SplashViewModel by viewModels()

    /**
     * Assigned in onCreate before any use, then assigned again in initializeSplashActivity; the
     * delayed block in initDictionary reads it.
     */
    lateinit var utilities: Utilities
    private lateinit var alertDialog: AlertDialog.Builder
    private lateinit var shared: MTPAnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activitySplashBinding = SplashBinding.inflate(layoutInflater)
        setContentView(activitySplashBinding.root)
        Helpers.setPrefe("busqueda_realizada", "")
        deleteCache(this)
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
        shared = MTPAnalyticsManager.getInstance(applicationContext)
        utilities = Utilities(this)
        alertDialog = AlertDialog.Builder(this)
        val rootBeer = RootBeer(this)
        // Only the accept button of the modified-device dialog sets this flag, so a user who
        // accepted once skips the root check on later launches.
        val agreedRootPhone = Helpers.getPrefeBool("agreedRootPhone", false)
        if (!agreedRootPhone) {
            if (rootBeer.isRooted) {
                showModifiedDeviceMaterialDialog()
            } else {
                initializeSplashActivity()
            }
        } else {
            initializeSplashActivity()
        }
        // Notification setup runs on every path, even while the root dialog is still waiting for
        // an answer.
        SASNotificationsHandler().initSASInAppAndPushNotifications(this)
    }

    override fun onResume() {
        super.onResume()
        Helpers.setPrefeBool("splash", true)
    }

    private fun initGeolocation() {
        splashViewModel.callGeolocation()
    }

    private fun initDictionary() {
        // The block runs on the main looper one second after scheduling, so connectivity is read
        // when the delay ends; the retry button in showDialog re-enters here as well.
        Handler(Looper.getMainLooper()).postDelayed({
            if (utilities.estaConectado()) {
                if (isNecessaryCheckDictionary()) {
                    showProgressDialog(getString(R.string.splash_loading_message))
                    splashViewModel.fetchDictionary()
                } else {
                    initializeApp()
                }
            } else {
                // With no connection nothing navigates; the dialog's retry schedules this whole
                // check again, and its exit button ends the process.
                showDialog(
                    getString(R.string.no_internet_connection), getString(R.string.wifi_warning_message)
                )
            }
        }, 1_000)
    }


    // The dictionary is refreshed when it was never fetched or is at least 48 hours old.
    private fun isNecessaryCheckDictionary(): Boolean {
        // A stored value of -1 means no dictionary has ever been saved.
        val lastDiccionario = Helpers.getPrefeLong("lastdiccionario", -1)
        val actual = DateTime.now().millis

        // hoursBetween counts whole hours only: a fetch 47 h 59 min ago gives 47, so no refresh,
        // while one 50 hours ago gives 50 and triggers a fetch.
        val lastHours = Hours.hoursBetween(
            DateTime(lastDiccionario),
            DateTime(actual)
        ).hours
        return (lastDiccionario == -1L) || (lastHours >= 48)
    }

    private fun initializeApp() {
        // When appOnMaintenance is true, no branch navigates, so the splash stays on screen. Once the
        // update screen has been opened (isFinishing), nothing navigates either.
        if (!Helpers.getPrefeBool("appOnMaintenance", false) && !isFinishing) {
            val isTutorialSeen = Helpers.getPrefeBool("tutorial", false)
            val isLogged = Helpers.getPrefeBool("isLogged", false)
            // bInvitado is always the inverse of isLogged, on the first launch too.
            if (!isLogged) {
                Helpers.setPrefeBool("bInvitado", true)
            } else {
                Helpers.setPrefeBool("bInvitado", false)
            }
            // Both branches end on HomeActivity; the else branch first resets cart preferences and
            // marks the tutorial as seen, so the next launch takes this direct branch.
            if (isTutorialSeen) {
                // post defers showing the status bar and navigating to a later turn of the main
                // loop, after the current callback returns.
                Handler(Looper.getMainLooper()).post {
                    setupShowStatusBar()

                    val intent = Intent(this, HomeActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Inside apply, intent resolves to the activity's launching intent, so its
                        // extras are copied to the new one.
                        putExtras(intent)
                        // A link (a push's, as the marketing SDK opens the splash) goes on to home.
                        intent.data?.let { setAction(Intent.ACTION_VIEW).data = it }
                        // Added after putExtras, so this value overrides any extra of the same key
                        // that came from the launching intent.
                        putExtra("app_is_open_from_splash", true)
                    }

                    startActivity(intent)
                    finish()
                }
            } else {
                goToHomeActivity()
            }
        }
    }

    private fun setupShowStatusBar() {
        // API 30 and later show the status bar through the insets controller; older versions use
        // the deprecated window flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION") window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
        }
    }

    /**
     * Reached from onCreate or from the accept button of the root dialog. Observers are registered
     * after the requests start, but LiveData gives them the latest value once the activity is
     * started.
     */
    private fun initializeSplashActivity() {
        Helpers.setPrefeBool("bMenuHamburgruesa", true)
        Helpers.setPrefe("busqueda_realizada", "")
        deleteCache(this)
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
        shared = MTPAnalyticsManager.getInstance(applicationContext)
        utilities = Utilities(this)
        alertDialog = AlertDialog.Builder(this)
        initGeolocation()
        splashViewModel.fetchAllowedVersion(BuildConfig.VERSION_NAME)
        setupViewModelObservers()
        sendFASplashEvent()
        setAppVersionText()
        initDictionary()
        // app_open is logged when the view model says the app was not opened by a link, or when
        // the AnalyticsHelpers flag is set.
        if (!analyticsViewModel.appOpenByLink || AnalyticsHelpers.appOpenByLink) appOpenTag()
        // Both installation calls only log their outcome; a failure does not affect navigation.
        logInstallationAuthToken()
        logInstallationID()
    }

    private fun hideProgressDialog() {
        activitySplashBinding.textProgress.visibility = View.GONE
        activitySplashBinding.animationLoading.visibility = View.GONE
    }

    private fun showProgressDialog(message: String) {
        activitySplashBinding.animationLoading.visibility = View.VISIBLE
        activitySplashBinding.textProgress.visibility = View.VISIBLE
        activitySplashBinding.textProgress.text = message
    }

    private fun logInstallationAuthToken() {
        // getToken(true) asks for a refreshed token rather than a cached one.
        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d("Installations", "Installation auth token received")
            } else {
                Log.e("Installations", "Unable to get Installation auth token")
            }
        }
    }

    private fun logInstallationID() {
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d("Installations", "Installation ID: " + task.result)
            } else {
                Log.e("Installations", "Unable to get Installation ID")
            }
        }
    }

    private fun setupViewModelObservers() {
        // Success stores the dictionary and continues to initializeApp; Error either falls back to
        // the stored dictionary or blocks on a dialog.
        splashViewModel.dictionaryLiveData.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    hideProgressDialog()
                    setDictionaryData(result.data as DictionaryData)
                }

                is Result.Error -> {
                    hideProgressDialog()
                    showDictionaryError()
                }

                is Result.Loading -> {
                    result.data
                }
            }
        }
        // A version the backend marks as not allowed leaves the splash for the update screen.
        splashViewModel.allowedVersionLiveData.observe(this) { result ->
            if (result is Result.Success && result.data == false) {
                startActivity(Intent(this, UpdateAppActivity::class.java))
                finish()
            }
        }
        // A null value leads setDefaultLocationData to store fixed defaults, so the location
        // preferences are filled in either way.
        splashViewModel.geolocation.observe(this) { geolocationData ->
            setDefaultLocationData(geolocationData)
        }
    }

    private fun goToHomeActivity() {
        Helpers.setPrefe("getCart", "-1")
        Helpers.setPrefe("getCart_cache", "-1")
        Helpers.setPrefeBool("tutorial", true)
        Helpers.setPrefeBool("openFromTutorial", true)
        // This path records the splash origin as a preference, while the direct path in
        // initializeApp puts it on the intent as an extra.
        Helpers.setPrefeBool("app_is_open_from_splash", true)
        val intent = Intent(this, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtras(intent)
            intent.data?.let { setAction(Intent.ACTION_VIEW).data = it }
        }
        Handler(Looper.getMainLooper()).post {
            setupShowStatusBar()
            startActivity(intent)
            finish()
        }
    }

    /**
     * The timestamp is written only after the values are stored, and it keeps
     * isNecessaryCheckDictionary false for the next 48 hours.
     */
    private fun setDictionaryData(dictionaryData: DictionaryData) {
        setHelpPhonePreference()
        setNewsPaperPreference(dictionaryData.veldedexNewsPaper)
        setWhatsAppPreference(dictionaryData.veldedexWhatsApp)
        setLoanSliderPreference(dictionaryData.sliders)
        Helpers.setPrefe("diccionario", "")
        Helpers.setPrefeLong("lastdiccionario", DateTime.now().millis)
        initializeApp()
    }

    private fun setLoanSliderPreference(sliders: String) {
        Helpers.setPrefe("prestamos_pantalla_como_funciona", sliders)
    }

    private fun setHelpPhonePreference() {
        Helpers.setPrefe("telefono_veldedex", getString(R.string.veldedex_phone_number))
    }

    private fun setNewsPaperPreference(newsPaper: String) {
        // An empty value leaves any earlier stored value in place; the WhatsApp preference below
        // works the same way.
        if (newsPaper.isNotEmpty()) {
            Helpers.setPrefe("periodico_veldedex", newsPaper)
        }
    }

    private fun setWhatsAppPreference(whatsApp: String) {
        if (whatsApp.isNotEmpty()) {
            Helpers.setPrefe("whatsapp_veldedex", whatsApp)
        }
    }

    private fun setDefaultLocationData(data: GeolocationData?) {
        if (data != null) {
            saveLocationData(
                data.response.cityId,
                data.response.stateId,
                data.response.cityName,
                data.response.stateName,
                data.response.storeId,
                data.response.carrierLocation
            )
        } else {
            // Fixed fallback identifiers and names stored when no geolocation result is available.
            saveLocationData(
                "84",
                "25",
                "DISTRITO FEDERAL",
                "DISTRITO FEDERAL",
                "10151",
                "9"
            )
        }
    }

    private fun saveLocationData(
        cityId: String?,
        stateId: String?,
        cityName: String?,
        stateName: String?,
        storeId: String?,
        carrierLocation: String?
    ) {
        Helpers.setPrefe("num_ciudad", cityId)
        Helpers.setPrefe("num_estado", stateId)
        Helpers.setPrefe("nom_ciudad", cityName)
        Helpers.setPrefe("nom_estado", stateName)
        Helpers.setPrefe("storeid_default", storeId)
        Helpers.setPrefe("carrier_location", carrierLocation)
    }

    private fun showDictionaryError() {
        // With a dictionary saved earlier the app goes on with the stored values; only a first
        // launch without one is blocked by the dialog.
        val isPreviousDictionary = Helpers.getPrefeLong("lastdiccionario", -1)
        if (isPreviousDictionary == -1L) {
            showDialog("Importante", getString(R.string.service_no_available))
        } else {
            initializeApp()
        }
    }

    /**
     * Depth-first: children are deleted before their directory, and the first child that reports
     * failure stops the walk with false. The boolean from delete() itself is not checked, and a
     * null or missing path returns true.
     */
    private fun deleteDir(dir: File?): Boolean {
        return try {
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                if (children != null) {
                    for (aChildren in children) {
                        val success = deleteDir(File(dir, aChildren))
                        if (!success) {
                            return false
                        }
                    }
                }
                dir.delete()
                true
            } else if (dir != null && dir.isFile) {
                dir.delete()
                true
            } else {
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * deleteDir removes the cache directory's contents and then the directory itself.
     */
    private fun deleteCache(context: Context) {
        try {
            val dir = context.cacheDir
            deleteDir(dir)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showDialog(title: String, message: String) {
        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setCancelable(false)
            // Retry restarts the delayed connectivity and dictionary check from initDictionary.
            builder.setPositiveButton(getString(R.string.try_again)) { dialog: DialogInterface, _: Int ->
                initDictionary()
                dialog.dismiss()
            }
            builder.setNegativeButton(getString(R.string.splash_alert_exit_label)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                finish()
                // After finishing the activity, exitProcess(1) ends the whole process.
                exitProcess(1)
            }
            alertDialog = builder
            // The dialog is not shown once the activity is finishing, for example after leaving
            // for the update screen.
            if (!isFinishing) alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun appOpenTag() {
        val bundle = Bundle()
        // Every attribution field is sent as "N/A" for the app_open event.
        bundle.putString("utm_campaign", "N/A")
        bundle.putString("utm_medium", "N/A")
        bundle.putString("utm_source", "N/A")
        bundle.putString("utm_content", "N/A")
        bundle.putString("gclid", "N/A")
        bundle.putString("fbclid", "N/A")
        analyticsViewModel.sendToFirebase("app_open", bundle)
    }

    private fun sendFASplashEvent() {
        try {
            // The empty map logs the splash screenview with no extra information fields.
            val mtpInformationMap = HashMap<MTPAnalyticsManager.MTPInformationFieldKey, String>()
            shared.logFirebaseScreenview(
                MTPAnalyticsManagerEnum.MTPScreenview.splashInitialLoad, mtpInformationMap
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setAppVersionText() {
        try {
            val year: Int = Calendar.getInstance().get(Calendar.YEAR)
            // The footer reads as the current year, the rights text, then " v" and the build's
            // version name.
            activitySplashBinding.footer.text = String.format(
                "%s\u00a9 Ejemplo. Todos los derechos reservados.", year.toString()
            ) + " v" + BuildConfig.VERSION_NAME
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showModifiedDeviceMaterialDialog() {
        val dialogLayout: View = layoutInflater.inflate(R.layout.layout_modal_root_device, null)
        val modalCloseButton = dialogLayout.findViewById<ImageButton>(R.id.modalCloseButton)
        val modifiedDeviceButton = dialogLayout.findViewById<Button>(R.id.modifiedDeviceButton)
        // Not cancelable, so the dialog closes only through its two buttons.
        val alertDialogBuilder = MaterialAlertDialogBuilder(this@SplashActivity).setView(dialogLayout)
            .setCancelable(false)
        val alertDialog = alertDialogBuilder.create()
        modalCloseButton.setOnClickListener {
            // Closing finishes the splash without starting any other screen.
            finish()
        }
        modifiedDeviceButton.setOnClickListener {
            // The acceptance is persisted before setup starts, so later launches skip the root
            // check entirely.
            Helpers.setPrefeBool("agreedRootPhone", true)
            alertDialog.dismiss()
            initializeSplashActivity()
        }
        alertDialog.show()
    }
}
