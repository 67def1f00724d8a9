// Stand-in for part of the ralnoro ad SDK (MRAID ad views), which no registry serves. Only the
// members the app and the SDK files here call; with no ad server here, no ad content loads.
package com.ralnoro.ia.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A view that shows one ad and tells its delegate how loading went. */
public abstract class AbstractAd extends RelativeLayout {
  private AdDelegate delegate;
  protected boolean loaded;
  protected boolean defaultLoaded;

  public AbstractAd(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdDelegate getDelegate() {
    return delegate;
  }

  public void setDelegate(AdDelegate delegate) {
    this.delegate = delegate;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public boolean isDefaultLoaded() {
    return defaultLoaded;
  }
}
