package com.veldedex.coppelapp.home.view

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import java.util.concurrent.TimeUnit

/**
 * Service that requests location updates and forwards each new location to the app through a
 * local broadcast. Clients bind to it through [LocalBinder].
 */
class ForegroundOnlyLocationService : Service() {

    /**
     * Lets Activity interact with Service.
     */
    private val localBinder = LocalBinder()

    /**
     * Provides location updates.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Callback receives result of location request.
     */
    private lateinit var locationCallback: LocationCallback

    /**
     * Contains parameters used by [FusedLocationProviderClient].
     */
    private lateinit var locationRequest: LocationRequest

    /**
     * Tracks whether the service is already running in the foreground.
     */
    private var serviceRunningInForeground = false

    /**
     * Set on a configuration change so that the following unbind is ignored.
     */
    private var configurationChange = false

    /**
     * A fresh bind clears both flags, so a previous unbind's foreground state does not carry over.
     */
    override fun onBind(intent: Intent): IBinder {
        serviceRunningInForeground = false
        configurationChange = false
        return localBinder
    }

    override fun onCreate() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        // Updates come about every 60 s, never faster than every 30 s, and may be batched for up
        // to 2 minutes.
        locationRequest = LocationRequest.create().apply {
            setInterval(TimeUnit.SECONDS.toMillis(60))
            setFastestInterval(TimeUnit.SECONDS.toMillis(30))
            setMaxWaitTime(TimeUnit.MINUTES.toMillis(2))
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result without a location is logged and not broadcast.
                if (locationResult.lastLocation != null) {
                    super.onLocationResult(locationResult)

                    val  intent = Intent(ACTION_FOREGROUND_ONLY_LOCATION_BROADCAST)
                    intent.putExtra(EXTRA_LOCATION, locationResult.lastLocation)

                    // A local broadcast reaches only receivers in this process. Receivers must use
                    // the action and extra constants from the companion.
                    LocalBroadcastManager.getInstance(this@ForegroundOnlyLocationService.applicationContext)
                            .sendBroadcast(intent)
                } else {
                    Log.d(TAG, "Location missing in callback.")
                }
            }
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy()")
    }

    /**
     * START_NOT_STICKY: if the system kills the service, it is not recreated until started again.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    /**
     * Marks the next unbind as part of a configuration change so onUnbind does not set the
     * foreground flag.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChange = true
    }

    override fun onRebind(intent: Intent) {
        serviceRunningInForeground = false
        configurationChange = false
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Nothing is done when the unbind comes from a configuration change.
        if (!configurationChange && Helpers.getPrefeBool("saveLocationTracking", true)) {
            Log.d(TAG, "Start foreground service")

            serviceRunningInForeground = true
        }

        // Ensures onRebind() is called if the client rebinds.
        return true
    }

    /**
     * Subscribes to location updates; a [SecurityException] is only logged.
     */
    fun subscribeToLocationUpdates() {
        // Starting the service keeps it alive after clients unbind, until
        // unsubscribeToLocationUpdates calls stopSelf.
        startService(Intent(applicationContext, ForegroundOnlyLocationService::class.java))

        try {
            // Location callbacks run on the main thread.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest,
                    locationCallback, Looper.getMainLooper())
        } catch (unlikely: SecurityException) {
            Log.e(TAG, "Lost location permissions. Couldn't request updates. $unlikely")
        }
    }

    /**
     * Removes location updates and stops the service once they are removed; a
     * [SecurityException] is only logged.
     */
    fun unsubscribeToLocationUpdates() {
        try {
            val removeTask = fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            removeTask.addOnCompleteListener(OnCompleteListener {
                if (it.isSuccessful) {
                    Log.d(TAG, "Location Callback removed.")
                    // The service stops only after removal succeeds; if removal fails, it keeps
                    // running.
                    stopSelf()
                } else {
                    Log.d(TAG, "Failed to remove Location Callback.")
                }
            })
        } catch (unlikely: SecurityException) {
            Log.e(TAG, "Lost location permissions. Couldn't remove updates. $unlikely")
        }
    }

    /**
     * Class used for the client Binder.  Since this service runs in the same process as its
     * clients, we don't need to deal with IPC.
     */
    inner class LocalBinder : Binder() {
        internal val service: ForegroundOnlyLocationService
            get() = this@ForegroundOnlyLocationService
    }

    companion object {
        private const val TAG = "ForegroundLocation"

        private const val PACKAGE_NAME = "com.veldedex.coppelapp"

        /**
         * The package prefix keeps these strings distinct from other apps' actions and extras.
         */
        internal const val ACTION_FOREGROUND_ONLY_LOCATION_BROADCAST = "$PACKAGE_NAME.action.FOREGROUND_ONLY_LOCATION_BROADCAST"

        internal const val EXTRA_LOCATION = "$PACKAGE_NAME.extra.LOCATION"
    }
}
