package play.core.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the review outcome from the service over binder.
 */
public interface InAppReviewCallback extends IInterface {
  /** Fired when in-app review task finished. */
  void onResult(Bundle resultInfo) throws RemoteException;
}
