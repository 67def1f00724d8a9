// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.iam;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

/** The dimmed layer shown behind an in-app message. */
public class ShadeView extends RelativeLayout {
  public ShadeView(Context context) {
    super(context);
    setBackgroundColor(Color.argb(128, 0, 0, 0));
  }
}
