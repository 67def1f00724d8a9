/*
 * Receives callback transactions from the app update service on a binder and routes them to
 * onInfoResult or onUpdateResult, each with the Bundle read from the parcel;
 * BinderStubBase.onTransact checks the interface token before dispatchTransaction runs.
 */
package play.core.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppUpdateCallbackStub extends BinderStubBase implements AppUpdateCallback {
  public AppUpdateCallbackStub() {
    super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {
      case 2:
        Bundle infoResult = ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
        onInfoResult(infoResult);
        return true;
      case 3:
        Bundle updateResult = ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
        onUpdateResult(updateResult);
        return true;
    }
    // Unknown codes return false, so the binder reports the transaction as not handled.
    return false;
  }
}
