package loader;

/**
 * The monitor held while the fields of the app's class loader are being changed.
 */
public final class ClassLoaderLock {
  private ClassLoaderLock() {}
}
