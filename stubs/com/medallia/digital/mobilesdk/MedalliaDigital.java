// Stand-in for the medallia digital survey SDK, which no registry serves. Only the members the app
// calls; with no survey server reachable, init and forms report an error.
package com.medallia.digital.mobilesdk;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class MedalliaDigital {
  private static final Map<String, Object> customParameters = new HashMap<>();

  private MedalliaDigital() {}

  public static void init(Application application, String apiToken, MDResultCallback callback) {
    if (callback != null) callback.onError(new MDExternalError("Survey server is not reachable"));
  }

  public static synchronized void setCustomParameter(String name, Object value) {
    customParameters.put(name, value);
  }

  public static void showForm(String formId, MDResultCallback callback) {
    if (callback != null) callback.onError(new MDExternalError("Survey server is not reachable"));
  }
}
