/*
 * Runs a background thread that watches for fatal hangs, but only while crash reporting is
 * enabled, fatal hangs are available and at least one activity has started. Each hang the thread
 * reports is stored with the application context and then synced. start subscribes to SDK core
 * events on the module executor. Feature "fetched" or "updated" events either start detection or
 * stop it and delete the cached hangs, and a network "activated" event triggers a sync. wake and
 * sleep start and stop the detector thread, and stop disposes the event subscription.
 */
package com.instabug.fatalhangs

import android.content.Context
import com.instabug.fatalhangs.di.FatalHangsModule
import com.instabug.fatalhangs.model.FatalHang
import com.instabug.library.Feature
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEventSubscriber
import com.instabug.library.core.plugin.Plugin
import com.instabug.library.util.InstabugSDKLogger
import io.reactivex.disposables.Disposable

internal class FatalHangsPlugin : Plugin() {

    companion object {
        private const val TAG = "FatalHangsPlugin"
    }

    /** The detector thread that detects fatal hangs. */
    private var fatalHangDetectorThread: Thread? = null

    private var disposable: Disposable? = null

    /**
     * Handed to the detector thread when it is created; it stores the hang and syncs at once, on
     * whichever thread the detector invokes it from.
     */
    private val onFatalHangDetectedCallback: (FatalHang) -> Unit = object :
        (FatalHang) -> Unit {
        override fun invoke(fatalHang: FatalHang) {
            storeFatalHang(fatalHang)
        }

        private fun storeFatalHang(hang: FatalHang) {
            FatalHangsModule.dao().insert(hang, Instabug.getApplicationContext())
            syncFatalHangs()
        }

    }

    private fun clearCachedFatalHangs() {
        // If the module executor is null, the deletion is skipped.
        FatalHangsModule.executor?.execute {
            FatalHangsModule.run {
                dao().deleteAll(fatalHangsFilter())
            }
        }
    }

    private fun hasStartedActivities(): Boolean {
        return InstabugCore.getStartedActivitiesCount() > 0
    }

    private fun startFatalHangsDetectionIfPossible() {
        // The null check prevents a second detector when wake and a feature event both try to
        // start one.
        if (isFeatureEnabled() && fatalHangDetectorThread == null && hasStartedActivities()) {
            fatalHangDetectorThread =
                FatalHangsModule.createDetectorThread(onFatalHangDetectedCallback).apply { start() }
        }
    }

    private fun stopFatalHangsDetection() {
        // Interrupting only signals the thread; clearing the reference lets a later start create a
        // fresh one.
        fatalHangDetectorThread?.interrupt()
        fatalHangDetectorThread = null
    }

    private fun subscribeOnSDKEvents() {
        disposable = SDKCoreEventSubscriber.subscribe {
            when (it.type) {
                "features" -> {
                    InstabugSDKLogger.v(
                        TAG,
                        "FEATURE event with value ${it.value} received"
                    )

                    when {
                        // Other feature event values fall through with no effect.
                        it.value == "fetched" || it.value == "updated" -> {
                            when {
                                isFeatureEnabled() -> {
                                    startFatalHangsDetectionIfPossible()
                                }

                                else -> {
                                    // Stopping comes before clearing so no new hang is stored
                                    // after the deletion is queued.
                                    stopFatalHangsDetection()
                                    clearCachedFatalHangs()
                                }
                            }
                        }
                    }
                }

                "network" -> {
                    when (it.value) {
                        // Sync cached fatal hangs when network is activated
                        "activated" -> {
                            // Syncs off the event callback, using the module executor.
                            FatalHangsModule.executor?.execute {
                                syncFatalHangs()
                            }
                        }
                    }
                }

                else -> {
                    /* do nothing */
                }
            }
        }
    }

    private fun syncFatalHangs() {
        // Locking on the shared TAG string serializes syncs from the hang callback and the network
        // event; the feature is rechecked because it can be switched off meanwhile.
        synchronized(TAG) {
            if (isFeatureEnabled()) {
                FatalHangsModule.syncer().sync()
            }
        }
    }

    override fun isFeatureEnabled(): Boolean {
        return InstabugCore.isFeatureEnabled(Feature.CRASH_REPORTING)
                && InstabugCore.isFeatureAvailable(Feature.FATAL_HANGS)
    }

    override fun getLastActivityTime(): Long {
        return -1L
    }

    override fun sleep() {
        stopFatalHangsDetection()
    }

    override fun start(context: Context) {
        FatalHangsModule.executor?.execute {
            subscribeOnSDKEvents()
        }
    }

    override fun stop() {
        // Nulling after dispose makes a repeated stop do nothing.
        disposable?.let {
            it.dispose()
            disposable = null
        }
    }

    override fun wake() {
        startFatalHangsDetectionIfPossible()
    }
}
