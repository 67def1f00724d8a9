// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; it keeps no connection and sends nothing.
package zenvoto;

public final class ZenvotoInApp {
  private boolean paused;

  public void pause() { paused = true; }
}
