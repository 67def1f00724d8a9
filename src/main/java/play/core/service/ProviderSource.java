package play.core.service;

/**
 * A provider creates or retrieves an instance of type {@code T}.
 */
public interface ProviderSource<T> {
  /**
   * Implementations decide whether repeated calls return the same instance.
   */
  public T get();
}
