package play.core.service;

import java.io.File;
import java.util.Set;

/**
 * One way of adding the code and native libraries of an installed split to the app's class loader.
 */
interface PatcherStrategy {
  boolean tryPatch(ClassLoader classLoader, File sourceFile, File targetDir, boolean forceExtract);

  void installExtraDirs(ClassLoader classLoader, Set<File> extraDirs);
}
