// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; it keeps no connection and sends nothing.
package zenvoto;

public final class ZenvotoResult<T> {
  private final T result;
  private final Throwable errorCause;

  public ZenvotoResult(T result, Throwable errorCause) {
    this.result = result;
    this.errorCause = errorCause;
  }

  public T getResult() { return result; }

  public Throwable getErrorCause() { return errorCause; }
}
