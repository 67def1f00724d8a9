// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls. It fetches the values with a plain HTTPS POST to the Remote Config server's fetch
// address (the project of the app's Firebase options), which the backend stand-in serves on this
// machine.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Remote configuration values: fetch() downloads them, activate() makes the last download the
 * active values; a key with no active value reads its in-app default (an xml resource of entries
 * with a key and a value).
 */
public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();
  private final Map<String, String> active = new HashMap<>();
  /** The values of the last fetch that are not active yet; null when there are none. */
  private Map<String, String> fetched;
  private FirebaseRemoteConfigSettings settings;

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) instance = new FirebaseRemoteConfig();
    return instance;
  }

  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> values = new HashMap<>();
    try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
          key = parser.getText();
        } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
          values.put(key, parser.getText());
          key = null;
        } else if (event == XmlPullParser.END_TAG) {
          tag = null;
        }
      }
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    synchronized (defaults) {
      defaults.clear();
      defaults.putAll(values);
    }
    return Tasks.forResult(null);
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return Tasks.forResult(null);
  }

  /** Downloads the values on a background thread; the task fails when the server can't be reached. */
  public Task<Void> fetch() {
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    Thread fetcher = new Thread(() -> {
      try {
        Map<String, String> values = download();
        synchronized (defaults) {
          fetched = values;
        }
        source.setResult(null);
      } catch (Exception e) {
        source.setException(new FirebaseRemoteConfigException("Remote config fetch failed: " + e));
      }
    }, "firebase-remote-config");
    fetcher.setDaemon(true);
    fetcher.start();
    return source.getTask();
  }

  /** Makes the last fetched values active; the result is false when there was nothing to activate. */
  public Task<Boolean> activate() {
    synchronized (defaults) {
      if (fetched == null) return Tasks.forResult(false);
      active.clear();
      active.putAll(fetched);
      fetched = null;
    }
    return Tasks.forResult(true);
  }

  public Task<Boolean> fetchAndActivate() {
    return fetch().onSuccessTask(nothing -> activate());
  }

  /** POST <server>/v1/projects/<project id>/namespaces/firebase:fetch, answering {"entries": {key: value …}, "state": …}. */
  private static Map<String, String> download() throws Exception {
    FirebaseApp app = FirebaseApp.getInstance();
    FirebaseOptions options = app.getOptions();
    URL url = new URL("https://firebaseremoteconfig.googleapis.com/v1/projects/" + options.getProjectId() + "/namespaces/firebase:fetch");
    JsonObject body = new JsonObject();
    body.addProperty("appId", options.getApplicationId());
    body.addProperty("packageName", app.getApplicationContext().getPackageName());
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    try {
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("X-Goog-Api-Key", options.getApiKey());
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
      }
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new FirebaseRemoteConfigException("HTTP " + connection.getResponseCode());
      }
      Map<String, String> values = new HashMap<>();
      try (Reader answer = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
        JsonElement entries = JsonParser.parseReader(answer).getAsJsonObject().get("entries");
        if (entries != null && entries.isJsonObject()) {
          entries.getAsJsonObject().entrySet().forEach(e -> values.put(e.getKey(), e.getValue().getAsString()));
        }
      }
      return values;
    } finally {
      connection.disconnect();
    }
  }

  /** The active value of the key, else its default, else "". */
  public String getString(String key) {
    synchronized (defaults) {
      String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
      return value == null ? "" : value;
    }
  }

  public boolean getBoolean(String key) {
    String value = getString(key).trim().toLowerCase();
    return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
  }
}
