/*
 * Adds an exception to another as suppressed, choosing the route by the Android SDK level. The
 * level is read reflectively. At KitKat or above, or when the level cannot be read,
 * Throwable.addSuppressed is called directly. Below KitKat the call falls back to PlatformSupport.
 */
package app.compat

import android.os.Build

import platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {

    // Android SDK level read reflectively; null when it is unavailable or not positive
    private object SdkVersion {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null).let { it as? Int }
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    private val isSdkSuppressed: Boolean
        get() {
            // An unreadable or non-positive level is treated as supporting addSuppressed, for
            // example when the Build class cannot be loaded.
            val sdkInt = SdkVersion.sdkInt ?: return true
            // Throwable.addSuppressed exists on Android from KitKat (API 19).
            return sdkInt >= Build.VERSION_CODES.KITKAT
        }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkSuppressed) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
