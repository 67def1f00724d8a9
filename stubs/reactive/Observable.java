// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package reactive;

import java.util.ArrayList;
import java.util.List;

/** A source of values, an error or completion, told to the listeners subscribed. */
public class Observable<T> {
  public interface NextListener {
    void onNext(Observable observable, Object value);
  }

  public interface ErrorListener {
    void onError(Observable<?> observable, Throwable error);
  }

  public interface CompleteListener {
    void onComplete(Observable<?> observable);
  }

  protected final List<Object> listeners = new ArrayList<>();

  public Observable<T> subscribe(Object listener) {
    listeners.add(listener);
    return this;
  }

  public void removeListener(Object listener) {
    listeners.remove(listener);
  }
}
