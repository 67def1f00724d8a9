/*
 * Scales a bitmap to an exact width and height, without filtering and without keeping aspect
 * ratio.
 */
package com.veldedex.coppelapp.helpers;

import android.graphics.Bitmap;

public class BitmapUtils {

    public static Bitmap resizeMapIcons(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
}
