// Stand-in for a helper of the pelvinex checkout SDK, which no registry serves: converts the
// button's size from dp to pixels. Only the member the app calls.
package com.pelvinex.checkout;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUnits {
  private DisplayUnits() {}

  public static int toPixels(int dp, DisplayMetrics metrics) {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
  }
}
