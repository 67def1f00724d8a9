/*
 * Shared plumbing for the proxies: obtainRequestParcel starts each request with the interface
 * token, and transactAndRecycle sends it one-way and frees the parcel.
 */
package play.core.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Base for binder proxies that send one-way transactions.
public class BinderProxyBase implements IInterface {
  private final IBinder baseBinder;
  private final String desc;

  protected BinderProxyBase(IBinder binder, String interfaceDescriptor) {
    baseBinder = binder;
    this.desc = interfaceDescriptor;
  }

  @Override
  public final IBinder asBinder() {
    return baseBinder;
  }

  protected final Parcel obtainRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(desc);
    return parcel;
  }

  protected final void transactAndRecycle(int code, Parcel parcel) throws RemoteException {
    try {
      // FLAG_ONEWAY with a null reply means the call returns without waiting for the remote side.
      baseBinder.transact(code, parcel, /* reply= */ null,
          /* flags= */ IBinder.FLAG_ONEWAY);
    } finally {
      // Recycling in finally returns the parcel to the pool even when transact throws.
      parcel.recycle();
    }
  }
}
