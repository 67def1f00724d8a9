// Stand-in for the session registry of the pelvinex checkout SDK, which no registry serves: ties a
// checkout session id to the activity that shows it (null unbinds). Only the member the app calls.
package com.pelvinex.checkout;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class CheckoutSessions {
  private static final Map<String, Activity> activities = new HashMap<>();

  private CheckoutSessions() {}

  public static synchronized void bindActivity(String sessionId, Activity activity) {
    if (activity == null) {
      activities.remove(sessionId);
    } else {
      activities.put(sessionId, activity);
    }
  }
}
