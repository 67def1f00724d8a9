package play.core.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives both update info and update results as bundles.
 */
public interface AppUpdateCallback extends IInterface {
  /** Fired when update info requested. */
  void onInfoResult(Bundle result) throws RemoteException;

  /** Fired when update task is finished. */
  void onUpdateResult(Bundle result) throws RemoteException;
}
