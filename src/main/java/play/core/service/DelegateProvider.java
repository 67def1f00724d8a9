/*
 * ProviderSource whose get forwards to a delegate installed later through setDelegate, which
 * accepts one delegate only; calling get before that throws IllegalStateException.
 */
package play.core.service;

/** Provider that forwards to a delegate which may be set only once. */
public final class DelegateProvider<T> implements ProviderSource<T> {
  private ProviderSource<T> delegate;

  public static <T> void setDelegate(ProviderSource<T> delegateProvider, ProviderSource<T> delegate) {
    // The cast throws ClassCastException when the provider passed is not a DelegateProvider.
    DelegateProvider<T> asDelegate = (DelegateProvider<T>) delegateProvider;

    if (asDelegate.delegate != null) {
      throw new IllegalStateException();
    }

    asDelegate.delegate = delegate;
  }

  @Override
  public final T get() {
    ProviderSource<T> delegate = this.delegate;

    if (delegate != null) {
      return delegate.get();
    }

    throw new IllegalStateException();
  }
}
