/*
 * Client side of the asset pack module service. Each method writes the pack name, its Bundle or
 * list arguments and the callback binder into a parcel in a fixed order, then sends it one-way
 * with its own transaction code, so no reply is read and results return only through
 * AssetModuleCallback. The order of writes is the layout the remote side reads, so reordering a
 * write breaks that call.
 */
package play.core.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleServiceProxy extends BinderProxyBase implements AssetModuleService {

  AssetModuleServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
  }

  @Override
  public final void requestChunkDownload(
      String packName, Bundle assetPackStates, Bundle extraArgs, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeTypedObject(parcel, assetPackStates);
    ParcelUtils.writeTypedObject(parcel, extraArgs);
    ParcelUtils.writeStrongInterface(parcel, callback);
    // Each method has its own code (9 here, then 6, 14, 11, 7, 5 and 10 below), and each must
    // equal the code the service dispatches on.
    transactAndRecycle(9, parcel);
  }

  @Override
  public final void requestDownloadInfo(
      String packName, Bundle extraArgs, Bundle assetPackStates, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    // Unlike requestChunkDownload, extraArgs is written before assetPackStates here, following
    // this method's parameter order.
    ParcelUtils.writeTypedObject(parcel, extraArgs);
    ParcelUtils.writeTypedObject(parcel, assetPackStates);
    ParcelUtils.writeStrongInterface(parcel, callback);
    transactAndRecycle(6, parcel);
  }

  @Override
  public final void requestPackStates(
      String packName, List<Bundle> packStates, Bundle extraArgs, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    // The list goes through Parcel.writeTypedList, which writes each Bundle in turn, rather than
    // ParcelUtils.writeTypedObject.
    parcel.writeTypedList(packStates);
    ParcelUtils.writeTypedObject(parcel, extraArgs);
    ParcelUtils.writeStrongInterface(parcel, callback);
    transactAndRecycle(14, parcel);
  }

  @Override
  public final void cancelDownload(
      String packName, Bundle assetPackStates, Bundle extraArgs, AssetModuleCallback callback)
      throws RemoteException {
    // cancelDownload marshals the same arguments as requestChunkDownload and differs only by code
    // 11.
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeTypedObject(parcel, assetPackStates);
    ParcelUtils.writeTypedObject(parcel, extraArgs);
    ParcelUtils.writeStrongInterface(parcel, callback);
    transactAndRecycle(11, parcel);
  }

  @Override
  public final void requestDownloadSize(
      String packName, Bundle assetPackStates, Bundle extraArgs, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeTypedObject(parcel, assetPackStates);
    ParcelUtils.writeTypedObject(parcel, extraArgs);
    ParcelUtils.writeStrongInterface(parcel, callback);
    transactAndRecycle(7, parcel);
  }

  @Override
  public final void removePack(
      String packName, Bundle extraArgs, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    // removePack and getPackStates send no pack-state Bundle, only extraArgs and the callback.
    parcel.writeString(packName);
    ParcelUtils.writeTypedObject(parcel, extraArgs);
    ParcelUtils.writeStrongInterface(parcel, callback);
    transactAndRecycle(5, parcel);
  }

  @Override
  public final void getPackStates(
      String packName, Bundle extraArgs, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeTypedObject(parcel, extraArgs);
    ParcelUtils.writeStrongInterface(parcel, callback);
    transactAndRecycle(10, parcel);
  }
}
