/*
 * Open wrapper over ContextCompat that reports the held context's grant state for one permission.
 */
package app.permission

import android.content.Context
import androidx.core.content.ContextCompat

open class PermissionChecker(private val context: Context) {
    open fun checkSelfPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(context, permission)
    }
}
