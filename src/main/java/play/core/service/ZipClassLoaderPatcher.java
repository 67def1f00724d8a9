/*
 * Strategy that patches with ZipPathElementsMaker, the "zip" label and OptimizedPathVerifier, and
 * adds extra directories through ClassLoaderPatchHelper.addDirectories instead of
 * NativeLibraryPatcher.installNativeLibraryPaths.
 */
package play.core.service;

import java.io.File;
import java.util.Set;

final class ZipClassLoaderPatcher implements PatcherStrategy {
  ZipClassLoaderPatcher() {}

  @Override
  public final boolean tryPatch(
      ClassLoader classLoader, File sourceFile, File targetDir, boolean forceExtract) {
    return ClassLoaderPatchHelper.patchPathList(
        classLoader,
        sourceFile,
        targetDir,
        forceExtract,
        new ZipPathElementsMaker(),
        "zip",
        new OptimizedPathVerifier());
  }

  @Override
  public final void installExtraDirs(ClassLoader classLoader, Set<File> extraDirs) {
    ClassLoaderPatchHelper.addDirectories(classLoader, extraDirs);
  }
}
