/*
 * Client side of the app update service: each call writes the package name, the params Bundle and
 * the callback binder into a parcel and sends it one-way, so results come back only through the
 * AppUpdateCallback.
 */
package play.core.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy extends BinderProxyBase implements AppUpdateService {

  AppUpdateServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
  }

  @Override
  public final void requestUpdateInfoFlow(String packageName, Bundle params, AppUpdateCallback callback)
      throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packageName);
    ParcelUtils.writeTypedObject(parcel, params);
    ParcelUtils.writeStrongInterface(parcel, callback);
    // Code 3 here and code 2 in requestUpdateFlow must match the numbering the remote stub
    // dispatches on.
    transactAndRecycle(3, parcel);
  }

  @Override
  public final void requestUpdateFlow(String packageName, Bundle params, AppUpdateCallback callback)
      throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packageName);
    ParcelUtils.writeTypedObject(parcel, params);
    ParcelUtils.writeStrongInterface(parcel, callback);
    transactAndRecycle(2, parcel);
  }
}
