package com.veldedex.coppelapp.helpers

import android.content.Context
import android.graphics.Typeface
import android.util.Log

/**
 * Registers the app's fonts (from assets) under family names, so layouts can name them in
 * fontFamily like the system fonts.
 */
object FontsOverride {

    @JvmStatic
    fun setDefaultFont(context: Context, familyName: String, fontAssetName: String) {
        try {
            val typeface = Typeface.createFromAsset(context.assets, fontAssetName)
            val field = Typeface::class.java.getDeclaredField("sSystemFontMap")
            field.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            val fonts = field.get(null) as MutableMap<String, Typeface>
            try {
                fonts[familyName] = typeface
            } catch (e: UnsupportedOperationException) {
                // A read-only map is replaced by a copy holding the font too.
                field.set(null, HashMap(fonts).apply { put(familyName, typeface) })
            }
        } catch (e: Exception) {
            Log.e("FontsOverride", "Font $fontAssetName not registered as $familyName", e)
        }
    }
}
