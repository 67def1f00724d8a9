// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls; it works offline, as the app does here: Firebase servers stay out.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote configuration values. With no server to fetch from, the values are the in-app defaults
 * (an xml resource of entries with a key and a value).
 */
public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();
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

  /** Nothing is fetched without a server; the task fails, as a fetch does offline. */
  public Task<Void> fetch() {
    return Tasks.forException(new FirebaseRemoteConfigException("Remote config server is not reachable"));
  }

  /** No fetched values to activate: the task result is false. */
  public Task<Boolean> activate() {
    return Tasks.forResult(false);
  }

  public Task<Boolean> fetchAndActivate() {
    return Tasks.forException(new FirebaseRemoteConfigException("Remote config server is not reachable"));
  }

  public String getString(String key) {
    synchronized (defaults) {
      String value = defaults.get(key);
      return value == null ? "" : value;
    }
  }

  public boolean getBoolean(String key) {
    String value = getString(key).trim().toLowerCase();
    return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
  }
}
