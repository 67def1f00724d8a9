/*
 * Companion functions send errors and warnings to android.util.Log, prefixing the optional caller
 * tag with a fixed label.
 */
package app.ui

import android.util.Log

internal class StorylyLogger {

    companion object {

        fun error(message: String, tag: String = "") {
            Log.e("[Storyly] " + tag, message)
        }

        fun warning(message: String, tag: String = "") {
            Log.w("[Storyly] " + tag, message)
        }
    }
}
