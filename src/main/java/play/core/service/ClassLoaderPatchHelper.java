package play.core.service;

import com.google.android.play.core.internal.br;

import loader.ClassLoaderLock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Adds split code and native library folders to the path list of the app's class loader.
 */
final class ClassLoaderPatchHelper {
  private ClassLoaderPatchHelper() {}

  static Object getPathList(ClassLoader classLoader) {
    return br.c(classLoader, "pathList", Object.class).a();
  }

  /**
   * Makes the dex elements of the source file (optimized into targetDir) and appends them to the
   * class loader. Returns whether the optimized file exists afterwards.
   */
  static boolean patchPathList(ClassLoader classLoader, File sourceFile, File targetDir, boolean forceExtract,
      ArrayPathElementsMaker maker, String type, PathExistenceChecker checker) {
    Object dexPathList = getPathList(classLoader);
    ArrayList<File> files = new ArrayList<>(Arrays.asList(sourceFile));
    ArrayList<IOException> exceptions = new ArrayList<>();
    Object[] elements = maker.makePathElements(dexPathList, files, targetDir, exceptions);
    if (!exceptions.isEmpty()) {
      throw new RuntimeException("Error making " + type + " elements", exceptions.get(0));
    }
    synchronized (ClassLoaderLock.class) {
      br.d(dexPathList, "dexElements", Object.class).d(Arrays.asList(elements));
    }
    return checker.hasOptimizedPath(dexPathList, sourceFile, targetDir);
  }

  /** Adds the folders to the native library folders of the class loader. */
  static void addDirectories(ClassLoader classLoader, Set<File> directories) {
    if (directories.isEmpty()) {
      return;
    }
    Object dexPathList = getPathList(classLoader);
    synchronized (ClassLoaderLock.class) {
      br.d(dexPathList, "nativeLibraryDirectories", File.class)
          .d(new ArrayList<>(directories));
    }
  }
}
