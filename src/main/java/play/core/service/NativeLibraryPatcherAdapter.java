/*
 * Strategy that patches archives with NativeLibraryPatcher's zip routine and adds native library
 * directories through installNativeLibraryPaths using PathElementsMakerImpl, which passes null for
 * the optimized directory.
 */
package play.core.service;

import java.io.File;
import java.util.Set;

final class NativeLibraryPatcherAdapter implements PatcherStrategy {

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
