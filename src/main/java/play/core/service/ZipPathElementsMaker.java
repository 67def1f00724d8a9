package play.core.service;

import com.google.android.play.core.internal.br;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Makes the dex elements of zip files through the class loader's own makeDexElements.
 */
final class ZipPathElementsMaker implements ArrayPathElementsMaker {
  @Override
  public Object[] makePathElements(
      Object dexPathList, ArrayList<File> files, File dir, ArrayList<IOException> suppressed) {
    return br.b(
        dexPathList, "makeDexElements",
        Object[].class, ArrayList.class,
        files, File.class,
        dir, ArrayList.class,
        suppressed);
  }
}
