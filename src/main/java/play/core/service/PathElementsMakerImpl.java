/*
 * Forwards the path list, the files and the exception list to br.b under the name
 * makePathElements; the directory slot always gets null, so optimizedDirectory is ignored.
 */
package play.core.service;

import com.google.android.play.core.internal.br;

import java.io.File;
import java.io.IOException;
import java.util.List;

final class PathElementsMakerImpl implements PathElementsMaker {
  PathElementsMakerImpl() {}

  @Override
  public final Object[] makePathElements(
      Object dexPathList, List<File> files, File optimizedDirectory, List<IOException> suppressedExceptions) {
    return br.b(
            dexPathList,
            "makePathElements",
            Object[].class,
            List.class,
            files,
            File.class,
            null,
            List.class,
            suppressedExceptions);
  }
}
