// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package reactive;

import java.util.ArrayList;

/** An observable whose values are given to it; a listener subscribing late gets the last value. */
public class Emitter<T> extends Observable<T> {
  private T last;
  private Throwable error;
  private boolean completed;

  public static <T> Emitter<T> create() {
    return new Emitter<>();
  }

  public static <T> Emitter<T> just(T value) {
    Emitter<T> emitter = new Emitter<>();
    emitter.onSuccess(value);
    emitter.complete();
    return emitter;
  }

  @Override
  public Observable<T> subscribe(Object listener) {
    super.subscribe(listener);
    if (last != null && listener instanceof NextListener) ((NextListener) listener).onNext(this, last);
    if (error != null && listener instanceof ErrorListener) ((ErrorListener) listener).onError(this, error);
    if (completed && listener instanceof CompleteListener) ((CompleteListener) listener).onComplete(this);
    return this;
  }

  public void onSuccess(T value) {
    last = value;
    for (Object l : new ArrayList<>(listeners)) if (l instanceof NextListener) ((NextListener) l).onNext(this, value);
  }

  public void onError(Throwable throwable) {
    error = throwable;
    for (Object l : new ArrayList<>(listeners)) if (l instanceof ErrorListener) ((ErrorListener) l).onError(this, throwable);
  }

  public void complete() {
    completed = true;
    for (Object l : new ArrayList<>(listeners)) if (l instanceof CompleteListener) ((CompleteListener) l).onComplete(this);
  }
}
