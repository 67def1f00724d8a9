package play.core.service;

import java.io.File;

/**
 * For splits added by path, which need no optimized copy: the path is there when the file is.
 */
final class PathChecker implements PathExistenceChecker {
  @Override
  public boolean hasOptimizedPath(Object dexPathList, File pathElement, File dir) {
    return pathElement.exists();
  }
}
