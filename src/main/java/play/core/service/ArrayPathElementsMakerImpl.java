/*
 * Forwards all four arguments to br.b under the name makePathElements, each value preceded by its
 * declared Class, and returns the resulting array; the zip and path patch strategies use it.
 */
package play.core.service;

import com.google.android.play.core.internal.br;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ArrayPathElementsMakerImpl implements ArrayPathElementsMaker {
  ArrayPathElementsMakerImpl() {}

  @Override
  public final Object[] makePathElements(
      Object dexPathList, ArrayList<File> files, File optimizedDirectory, ArrayList<IOException> suppressedExceptions) {
    return br.b(
            dexPathList, "makePathElements",
            Object[].class, List.class,
            files, File.class,
            optimizedDirectory, List.class,
            suppressedExceptions);
  }
}
