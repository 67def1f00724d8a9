/*
 * A Canvas whose drawing goes into the given bitmap. It is visible only inside this module.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas

internal class BitmapCanvas(bitmap: Bitmap) : Canvas(bitmap)
