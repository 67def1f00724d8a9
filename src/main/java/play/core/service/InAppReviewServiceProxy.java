/*
 * Client side of the in-app review service: launchReviewFlow writes the package name, the request
 * Bundle and the callback binder in that order and sends code 2 one-way, so the result arrives
 * only through InAppReviewCallback.
 */
package play.core.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy extends BinderProxyBase implements InAppReviewService {

  InAppReviewServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
  }

  @Override
  public final void launchReviewFlow(
      String packageName, Bundle requestParams, InAppReviewCallback callback)
      throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packageName);
    ParcelUtils.writeTypedObject(parcel, requestParams);
    ParcelUtils.writeStrongInterface(parcel, callback);
    transactAndRecycle(2, parcel);
  }
}
