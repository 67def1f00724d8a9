// Stand-in for the sign-out facade of an outside SDK (package webview, the marketing SDK's web
// view part) that no registry serves. Only the members the app calls at sign-out
// (session/presentation/SessionUtils.resetPreferences); it holds no session and sends nothing.
package webview;

public final class WebViewLauncher {
  private static final Session SESSION = new Session();

  private WebViewLauncher() {}

  /** Drops what the SDK keeps for the signed-in client. */
  public static void reset() {}

  public static Session getViewModel() {
    return SESSION;
  }

  public static final class Session {
    private Session() {}

    /** Signs the client out of the SDK. */
    public void signOut() {}
  }
}
