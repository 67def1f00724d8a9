// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

public final class ImageHandler {
  private ImageHandler() {}

  public static int pixelsToDip(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }

  public static Bitmap loadAndScaleImage(Context context, Bitmap bitmap, int widthDp, int heightDp) {
    if (bitmap == null) return null;
    return Bitmap.createScaledBitmap(bitmap, pixelsToDip(context, widthDp), pixelsToDip(context, heightDp), true);
  }
}
