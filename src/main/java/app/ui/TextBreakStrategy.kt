/*
 * Sets a TextView's line-break strategy to simple on API 23 and above; older versions keep their
 * default strategy.
 */
package app.ui

import android.os.Build
import android.text.Layout
import android.widget.TextView

internal fun TextView.applyBreakStrategy() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
    }
}
