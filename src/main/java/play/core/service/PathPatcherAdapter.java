/*
 * Strategy that patches with the "path" label and PathChecker, and installs native library
 * directories with PathElementsMakerNoFile, which passes on only the file list.
 */
package play.core.service;

import java.io.File;
import java.util.Set;

final class PathPatcherAdapter implements PatcherStrategy {

  @Override
  public final boolean tryPatch(ClassLoader classLoader, File sourceFile, File targetDir, boolean forceExtract) {
    return tryPathPatch(classLoader, sourceFile, targetDir, forceExtract);
  }

  @Override
  public final void installExtraDirs(ClassLoader classLoader, Set<File> extraDirs) {
    installNativePaths(classLoader, extraDirs);
  }

  static void installNativePaths(ClassLoader classLoader, Set<File> librariesDirs) {
    NativeLibraryPatcher.installNativeLibraryPaths(classLoader, librariesDirs, new PathElementsMakerNoFile());
  }

  static boolean tryPathPatch(ClassLoader classLoader, File sourceFile, File targetDir, boolean forceExtract) {
    ArrayPathElementsMakerImpl makerImpl = new ArrayPathElementsMakerImpl();
    PathChecker pathChecker = new PathChecker();
    // Same flow as the zip strategies, except that the label "path" and PathChecker take the place
    // of "zip" and OptimizedPathVerifier.
    return ClassLoaderPatchHelper.patchPathList(classLoader, sourceFile, targetDir, forceExtract, makerImpl, "path", pathChecker);
  }
}
