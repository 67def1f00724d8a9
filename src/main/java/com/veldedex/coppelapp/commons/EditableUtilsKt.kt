@file:JvmName("EditableUtilsKt")

package com.veldedex.coppelapp.commons

import android.text.Editable

/**
 * A null Editable yields an empty string, never null.
 */
fun Editable?.toStringOrEmpty(): String {
    return this?.toString() ?: ""
}

/**
 * The same, called with the text as argument: toStringOrEmpty(editText.text).
 */
@JvmName("toStringOrEmptyOf")
fun toStringOrEmpty(editable: Editable?): String = editable.toStringOrEmpty()
