// Stand-in for a helper of the Play Core library (split install class loading) that the served
// Play Core release does not have under any name. Only the members the app files call.
package com.google.android.play.core.internal;

/** A failure while patching a class loader for split install. */
public class SplitCompatException extends RuntimeException {
  public SplitCompatException(String message) {
    super(message);
  }

  public SplitCompatException(String message, Throwable cause) {
    super(message, cause);
  }
}
