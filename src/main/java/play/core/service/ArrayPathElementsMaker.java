package play.core.service;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** Calls the proper version of makePathElements on a classloader. */
public interface ArrayPathElementsMaker {
  /** Creates path elements for the given files. */
  Object[] makePathElements(
      Object dexPathList, ArrayList<File> files, File dir, ArrayList<IOException> suppressed);
}
