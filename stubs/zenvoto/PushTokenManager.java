// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; it keeps no connection and sends nothing.
package zenvoto;

public final class PushTokenManager {
  private static final PushTokenManager instance = new PushTokenManager();

  private String token;

  private PushTokenManager() {}

  public static PushTokenManager getInstance() {
    return instance;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
