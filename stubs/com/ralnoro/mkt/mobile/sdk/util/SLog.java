// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.util;

import android.util.Log;

public final class SLog {
  private SLog() {}

  private static String format(String message, Object... args) {
    return args == null || args.length == 0 ? message : String.format(message, args);
  }

  public static void d(String tag, String message, Object... args) { Log.d(tag, format(message, args)); }
  public static void i(String tag, String message, Object... args) { Log.i(tag, format(message, args)); }
  public static void w(String tag, String message, Object... args) { Log.w(tag, format(message, args)); }
  public static void e(String tag, String message, Object... args) { Log.e(tag, format(message, args)); }

  /** Logs a call of the SDK API with its arguments. */
  public static void api(String method, Object... args) { Log.d("SASCollector", method + java.util.Arrays.toString(args)); }

  public static void dapi(String method, Object... args) { api(method, args); }
}
