// Stand-in for the medallia digital survey SDK, which no registry serves. Only the members the app
// calls; with no survey server reachable, init and forms report an error.
package com.medallia.digital.mobilesdk;

public interface MDResultCallback {
  void onSuccess();

  void onError(MDExternalError error);
}
