package play.core.service;

import com.google.android.play.core.internal.br;

import java.io.File;

/**
 * Asks br.f for a path string, given the path list's class and the two files, and reports whether
 * a file exists there; a null result makes the File constructor throw NullPointerException.
 */
final class OptimizedPathVerifier implements PathExistenceChecker {
  OptimizedPathVerifier() {}

  @Override
  public final boolean hasOptimizedPath(Object dexPathList, File pathElement, File dir) {

    String optimizedPath =
        br.f(
            dexPathList.getClass(),
            String.class,
            File.class,
            pathElement,
            File.class,
            dir);

    return new File(optimizedPath).exists();
  }
}
