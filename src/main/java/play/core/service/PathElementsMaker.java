package play.core.service;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Calls the proper version of makePathElements on a classloader. */
public interface PathElementsMaker {
  /** Creates path elements for the given files. */
  Object[] makePathElements(
      Object dexPathList,
      List<File> files,
      File optimizedDirectory,
      List<IOException> suppressedExceptions);
}
