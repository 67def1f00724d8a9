/*
 * Patch strategy forwarding to NativeLibraryPatcher: tryPatch goes to tryZipPatch, and extra
 * directories go to installNativeLibraryPaths with a PathElementsMakerImpl.
 */
package play.core.service;

import java.io.File;
import java.util.Set;

final class NativeLibraryPatcherAltAdapter implements PatcherStrategy {

  @Override
  public final boolean tryPatch(ClassLoader classLoader, File sourceFile, File targetDir, boolean forceExtract) {
    return NativeLibraryPatcher.tryZipPatch(classLoader, sourceFile, targetDir, forceExtract, "zip");
  }

  @Override
  public final void installExtraDirs(ClassLoader classLoader, Set<File> extraDirs) {
    PathElementsMakerImpl pathElementsMakerImpl = new PathElementsMakerImpl();

    NativeLibraryPatcher.installNativeLibraryPaths(classLoader, extraDirs, pathElementsMakerImpl);
  }
}
