// Stand-in for part of the ralnoro ad SDK (MRAID ad views), which no registry serves. Only the
// members the app and the SDK files here call; with no ad server here, no ad content loads.
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/** Sizes and places on the screen of the activity an ad is shown in. */
public class DisplayHelper {
  private final Activity activity;

  public DisplayHelper(Activity activity) {
    this.activity = activity;
  }

  private DisplayMetrics metrics() {
    return activity.getResources().getDisplayMetrics();
  }

  public int dipsToPixels(int dips) {
    return Math.round(dips * metrics().density);
  }

  public Rect dipsToPixels(Rect dips) {
    return new Rect(dipsToPixels(dips.left), dipsToPixels(dips.top), dipsToPixels(dips.right), dipsToPixels(dips.bottom));
  }

  public Rect viewRect(View view) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
  }

  public Rect screenRect() {
    return new Rect(0, 0, metrics().widthPixels, metrics().heightPixels);
  }

  public Rect appRect() {
    Rect rect = new Rect();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    return rect;
  }

  public ViewGroup topView() {
    return (ViewGroup) activity.getWindow().getDecorView().getRootView();
  }
}
