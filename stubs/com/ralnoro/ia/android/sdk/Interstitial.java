// Stand-in for part of the ralnoro ad SDK (MRAID ad views), which no registry serves. Only the
// members the app and the SDK files here call; with no ad server here, no ad content loads.
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/** Shows an ad view full screen over an activity, with a close control. */
public class Interstitial {
  public interface Delegate {
    void onVisibilityChange(boolean visible);

    void onConfigurationChanged(Configuration newConfig);

    void close();
  }

  private final View view;
  private final Activity activity;
  private final Delegate visibilityDelegate;
  private final Delegate closeDelegate;
  private Dialog dialog;
  public boolean usesCloseIcon = true;

  public Interstitial(View view, Activity activity, Delegate visibilityDelegate, Delegate closeDelegate) {
    this.view = view;
    this.activity = activity;
    this.visibilityDelegate = visibilityDelegate;
    this.closeDelegate = closeDelegate;
  }

  public void show() {
    dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    dialog.setContentView(view);
    dialog.setOnCancelListener(d -> closeDelegate.close());
    dialog.show();
    visibilityDelegate.onVisibilityChange(true);
  }

  public void setOrientation(int orientation) {
    activity.setRequestedOrientation(orientation);
  }

  public void setUsesCloseIcon(boolean usesCloseIcon) {
    this.usesCloseIcon = usesCloseIcon;
  }

  public Activity getActivity() {
    return activity;
  }

  /** Asks the owner to close, as the close control does. */
  public void close() {
    closeDelegate.close();
  }

  /** Takes the view off the screen. */
  public void doClose() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
      visibilityDelegate.onVisibilityChange(false);
    }
  }
}
