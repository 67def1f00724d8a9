// Stand-in for part of the ralnoro ad SDK (MRAID ad views), which no registry serves. Only the
// members the app and the SDK files here call; with no ad server here, no ad content loads.
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

/** Opens a link of an ad in a full-screen web view over the activity. */
public class InterstitialWebBrowser {
  public interface Delegate {
    void onClose();
  }

  private Activity activity;
  private Dialog dialog;

  public void show(Activity activity, String url, Delegate delegate) {
    this.activity = activity;
    WebView webView = new WebView(activity);
    webView.loadUrl(url);
    dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dialog.setContentView(webView);
    dialog.setOnDismissListener(d -> delegate.onClose());
    dialog.show();
  }

  public Activity getActivity() {
    return activity;
  }

  public void close() {
    if (dialog != null) dialog.dismiss();
  }
}
