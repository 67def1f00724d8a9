package play.core.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The proxy sends both calls one-way, so results come back only through AppUpdateCallback.
 */
public interface AppUpdateService extends IInterface {
  /** Requests application update flow info. */
  void requestUpdateInfoFlow(String packageName, Bundle params, AppUpdateCallback callback) throws RemoteException;

  /** Launches an application update flow. */
  void requestUpdateFlow(String packageName, Bundle params, AppUpdateCallback callback) throws RemoteException;
}
