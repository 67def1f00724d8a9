// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package logging;

import android.util.Log;

public class Logger {
  private final String tag;

  Logger(String tag) {
    this.tag = tag;
  }

  public void error(String format, Object... args) {
    String message = format;
    for (Object arg : args) message = message.replaceFirst("\\{\\}", String.valueOf(arg).replace("$", "\\$"));
    Log.e(tag, message);
  }
}
