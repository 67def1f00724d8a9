/*
 * Color-int helpers for alpha replacement and hex text.
 */
package app.ui

import androidx.core.graphics.ColorUtils

/**
 * Alpha 0.5 becomes 127 after truncation.
 */
internal fun Int.withAlpha(alpha: Float): Int {
    return ColorUtils.setAlphaComponent(this, (255 * alpha).toInt())
}

internal fun Int.toHexString(): String {
    return "#" + Integer.toHexString(this)
}
