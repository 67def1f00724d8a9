package play.core.service;

import android.os.IInterface;

/**
 * The callback the asset module service answers through.
 */
public interface AssetModuleCallback extends IInterface {
}
