/*
 * Receives the in-app review service callback on a binder; code 2 carries the result Bundle to
 * onResult, and any other code returns false as unhandled.
 */
package play.core.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InAppReviewCallbackStub extends BinderStubBase implements InAppReviewCallback {
  public InAppReviewCallbackStub() {
    super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
      throws RemoteException {
    if (code == 2) {
      Bundle reviewResult = ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
      onResult(reviewResult);
      return true;
    }

    return false;
  }
}
