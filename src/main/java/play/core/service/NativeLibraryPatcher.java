/*
 * Patch strategy that adds the parent directories of given files to a class loader's path list
 * under the names nativeLibraryDirectories and nativeLibraryPathElements, and hands archive
 * patching to ClassLoaderPatchHelper.patchPathList; the adapter classes call these two static
 * methods.
 */
package play.core.service;

import com.google.android.play.core.internal.bq;
import com.google.android.play.core.internal.br;

import loader.ClassLoaderLock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class NativeLibraryPatcher implements PatcherStrategy {
  NativeLibraryPatcher() {}

  static void installNativeLibraryPaths(ClassLoader classLoader, Set<File> librariesDirs, PathElementsMaker pathElementsMaker) {
    // An empty set returns before the path list is touched.
    if (librariesDirs.isEmpty()) {
      return;
    }

    // Parents are collected in a set, so files that share a directory add it once.
    Set<File> missingFiles = new HashSet<>();
    for (File file : librariesDirs) {
      missingFiles.add(file.getParentFile());
    }

    Object dexPathList = ClassLoaderPatchHelper.getPathList(classLoader);
    bq<List> nativeLibraryDirField = br.c(dexPathList, "nativeLibraryDirectories", List.class);

    // Reading, merging and writing the directory list under one ClassLoaderLock monitor keeps
    // another holder of that lock from interleaving with the update.
    synchronized (ClassLoaderLock.class) {
      List<File> currentLibraryDirs = new ArrayList((Collection) nativeLibraryDirField.a());
      // Directories already listed leave the set: parents {A, B} with current list [A] give set
      // {B}, list [A, B], and only B reaches makePathElements.
      missingFiles.removeAll(currentLibraryDirs);
      currentLibraryDirs.addAll(missingFiles);
      nativeLibraryDirField.b(currentLibraryDirs);
    }

    List<IOException> exceptions = new ArrayList<>();
    Object[] newPathElements =
        pathElementsMaker.makePathElements(dexPathList, new ArrayList<>(missingFiles), null, exceptions);

    // Every reported IOException is attached as suppressed to one RuntimeException; the directory
    // list has already been written by then.
    if (!exceptions.isEmpty()) {
      RuntimeException e = new RuntimeException("Error in makePathElements");
      int exceptionCount = exceptions.size();

      for (int i = 0; i < exceptionCount; i++) {
        IOException exception = exceptions.get(i);
        e.addSuppressed(exception);
      }

      throw e;
    }

    synchronized (ClassLoaderLock.class) {
      br.d(dexPathList, "nativeLibraryPathElements", Object.class)
         .d(Arrays.asList(newPathElements));
    }
  }

  static boolean tryZipPatch(ClassLoader classLoader, File sourceFile, File targetDir, boolean forceExtract, String tmpType) {
    ArrayPathElementsMakerImpl makerImpl = new ArrayPathElementsMakerImpl();
    OptimizedPathVerifier pathVerifier = new OptimizedPathVerifier();
    return ClassLoaderPatchHelper.patchPathList(classLoader, sourceFile, targetDir, forceExtract, makerImpl, "zip", pathVerifier);
  }

  @Override
  public final boolean tryPatch(ClassLoader classLoader, File sourceFile, File targetDir, boolean forceExtract) {
    return tryZipPatch(classLoader, sourceFile, targetDir, forceExtract, "zip");
  }

  @Override
  public final void installExtraDirs(ClassLoader classLoader, Set<File> extraDirs) {
    PathElementsMakerImpl pathElementsMakerImpl = new PathElementsMakerImpl();
    installNativeLibraryPaths(classLoader, extraDirs, pathElementsMakerImpl);
  }
}
