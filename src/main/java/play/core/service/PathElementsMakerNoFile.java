/*
 * Calls br.a under the name makePathElements with only the path list and the file list.
 */
package play.core.service;

import com.google.android.play.core.internal.br;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Helper for {@link PathPatcherAdapter} */
final class PathElementsMakerNoFile implements PathElementsMaker {
  PathElementsMakerNoFile() {}

  @Override
  public final Object[] makePathElements(
      Object dexPathList, List<File> files, File optimizedDirectory, List<IOException> suppressedExceptions) {
    // optimizedDirectory and suppressedExceptions are not passed on, so installNativeLibraryPaths
    // finds its exception list empty and never throws its makePathElements error on this path.
    return br.a(
            dexPathList,
            "makePathElements",
            Object[].class,
            List.class,
            files);
  }
}
