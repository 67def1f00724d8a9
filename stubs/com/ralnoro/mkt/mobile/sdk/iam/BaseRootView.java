// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.iam;

import android.content.Context;
import android.widget.RelativeLayout;

/** The root view of an in-app message, which tells its listener about actions and dismissal. */
public abstract class BaseRootView extends RelativeLayout {
  public interface InAppActionListener {
    void onInAppMessageAction(BaseRootView root, String event, String link);

    void onInAppMessageDismiss();
  }

  protected InAppActionListener inAppActionListener;

  public BaseRootView(Context context, PushData pushData, String image) {
    super(context);
  }

  public void setInAppActionListener(InAppActionListener listener) {
    inAppActionListener = listener;
  }
}
