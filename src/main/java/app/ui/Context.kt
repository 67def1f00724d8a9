/*
 * Context helpers that find the hosting Activity and test whether accessibility services are on.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.accessibility.AccessibilityManager

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found; a context that is neither
 * gives null.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * A missing AccessibilityManager counts as off; touch exploration alone also counts as on.
 */
internal fun Context.isAccessibilityEnabled(): Boolean {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        ?: return false
    return accessibilityManager.isEnabled || accessibilityManager.isTouchExplorationEnabled
}
