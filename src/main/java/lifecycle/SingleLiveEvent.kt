/*
 * Delivers each set value once: setValue raises a pending flag and the wrapper installed by
 * observe clears it before forwarding, so other observers or a later re-subscription get nothing
 * until the next set.
 */
package lifecycle

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val TAG = "SingleLiveEvent"
    private val pending = AtomicBoolean(false)
    private fun <T> notifyIfPending(
        liveEvent: SingleLiveEvent<T>,
        observer: Observer<in T>,
        value: T
    ) {
        // Atomic test-and-clear means only the first of several wrapped observers passes for one
        // value.
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(
                TAG,
                "Multiple observers registered but only onw will be notified of changes"
            )
        }
        super.observe(owner) { t -> notifyIfPending(this, observer, t) }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
