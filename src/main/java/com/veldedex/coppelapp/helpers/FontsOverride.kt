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
            val updated = HashMap(fonts)
            updated[familyName] = typeface
            field.set(null, updated)
        } catch (e: Exception) {
            Log.e("FontsOverride", "Font $fontAssetName not registered as $familyName", e)
        }
    }
}
