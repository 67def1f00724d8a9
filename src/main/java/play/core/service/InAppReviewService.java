/*
 * Remote in-app review service interface; a call carries the package name, a request Bundle and a
 * callback for the outcome.
 */
package play.core.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InAppReviewService extends IInterface {
  /** Launches in-app review flow. */
  void launchReviewFlow(String packageName, Bundle reviewInfo, InAppReviewCallback callback) throws RemoteException;
}
