/*
 * Counts down a shared CountDownLatch whenever the package's launch activity is created or
 * resumed, so a thread waiting on the latch can continue once that screen appears. It works as
 * activity lifecycle callbacks, and all other lifecycle events do nothing.
 */
package app.launch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CountDownLatch

class LauncherActivityListener(
    private val latch: CountDownLatch
) : Application.ActivityLifecycleCallbacks {
    private fun countDownIfLauncher(activity: Activity) {
        // Resolves the launch intent to its component and tests whether its short class name
        // contains this activity's local name; any null in the chain gives false.
        val isLauncher = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            ?.resolveActivity(activity.packageManager)
            ?.shortClassName
            ?.contains(activity.localClassName) ?: false

        if (isLauncher) {
            latch.countDown()
        }
    }

    /**
     * Creation and resumption both count down, so one launch can decrement twice; countDown on a
     * latch already at zero has no effect.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        countDownIfLauncher(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        countDownIfLauncher(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
