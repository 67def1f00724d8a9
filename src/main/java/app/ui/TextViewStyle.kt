/*
 * Applies bold and italic flags to a TextView's current typeface by picking the matching Typeface
 * style.
 */
package app.ui

import android.graphics.Typeface
import android.widget.TextView

internal fun TextView.applyTextStyle(bold: Boolean, italic: Boolean) {
    when {
        bold && italic -> {
            setTypeface(typeface, Typeface.BOLD_ITALIC)
        }

        bold -> {
            setTypeface(typeface, Typeface.BOLD)
        }

        italic -> {
            setTypeface(typeface, Typeface.ITALIC)
        }

        else -> {
            // Passing NORMAL with the current face would keep its own bold or italic, so a normal
            // variant is created first.
            setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
    }
}
