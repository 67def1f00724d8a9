// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageHandler {
  private ImageHandler() {}

  public static int pixelsToDip(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }

  /** Reads the image file at the path and scales it to the size in dp; null when it can't be read. */
  public static Bitmap loadAndScaleImage(Context context, String path, int widthDp, int heightDp) {
    Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
    if (bitmap == null) return null;
    return Bitmap.createScaledBitmap(bitmap, pixelsToDip(context, widthDp), pixelsToDip(context, heightDp), true);
  }
}
