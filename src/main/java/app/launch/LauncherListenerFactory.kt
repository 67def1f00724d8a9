/*
 * Builds the latch-releasing lifecycle callbacks; the class is open so subclasses can return
 * others.
 */
package app.launch

import android.app.Application
import java.util.concurrent.CountDownLatch

open class LauncherListenerFactory {
    open fun createLifecycleCallbacks(latch: CountDownLatch): Application.ActivityLifecycleCallbacks {
        return LauncherActivityListener(latch)
    }
}
