/*
 * Binder interface of the asset module service. Each call takes a packName string and its
 * arguments as bundles, and gets its answer back through the AssetModuleCallback rather than a
 * return value; any call may fail with RemoteException.
 */
package play.core.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetModuleService extends IInterface {
  void requestChunkDownload(String packName, Bundle assetPackStates, Bundle extraArgs, AssetModuleCallback callback) throws RemoteException;
  /**
   * Here the extras bundle comes before the pack states bundle, the reverse of the order in
   * requestChunkDownload.
   */
  void requestDownloadInfo(String packName, Bundle extraArgs, Bundle assetPackStates, AssetModuleCallback callback) throws RemoteException;
  void requestPackStates(String packName, List<Bundle> packStates, Bundle extraArgs, AssetModuleCallback callback) throws RemoteException;
  void cancelDownload(String packName, Bundle assetPackStates, Bundle extraArgs, AssetModuleCallback callback) throws RemoteException;
  void requestDownloadSize(String packName, Bundle assetPackStates, Bundle extraArgs, AssetModuleCallback callback) throws RemoteException;
  void removePack(String packName, Bundle extraArgs, AssetModuleCallback callback) throws RemoteException;
  void getPackStates(String packName, Bundle extraArgs, AssetModuleCallback callback) throws RemoteException;
}
