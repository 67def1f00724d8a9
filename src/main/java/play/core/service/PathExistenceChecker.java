package play.core.service;

import java.io.File;

/** Checks if the dex optimizer has a valid output dex file for a given input file path. */
public interface PathExistenceChecker {
  /** Returns true if the dex optimizer has created a valid output dex file for {@code pathElem}. */
  boolean hasOptimizedPath(Object dexPathList, File pathElem, File dir);
}
