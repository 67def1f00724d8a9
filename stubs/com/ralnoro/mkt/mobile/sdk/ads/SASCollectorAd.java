// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app calls; with no collector server here, no spot content loads.
package com.ralnoro.mkt.mobile.sdk.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.ralnoro.ia.android.sdk.AbstractAd;
import com.ralnoro.ia.android.sdk.AdDelegate;

import java.util.Map;

/** A view that shows the content of one spot of the collector. */
public class SASCollectorAd extends AbstractAd {
  public SASCollectorAd(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SASCollectorAd(Context context) {
    this(context, null);
  }

  /** Loads the spot; with no collector server, the delegate is told the load failed. */
  public void load(String spotId, Map<String, String> attributes) {
    loaded = false;
    defaultLoaded = false;
    post(() -> {
      AdDelegate delegate = getDelegate();
      if (delegate != null) delegate.onLoadFailed(this, 0, spotId, "Spot content not available");
    });
  }
}
