// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls. It reads the database's data through its REST form (GET <database URL>/<path>.json),
// which the backend stand-in serves on this machine.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens to the data at a location: the data is read once when a listener is added and handed to
 * it on the main thread. Unreachable (offline, no URL), no data arrives, as with nothing cached.
 */
public class Query {
  protected final String url;
  protected final String path;
  private final Set<ValueEventListener> listeners = ConcurrentHashMap.newKeySet();

  Query(String url, String path) {
    this.url = url;
    this.path = path;
  }

  public ValueEventListener addValueEventListener(ValueEventListener listener) {
    listeners.add(listener);
    if (url.isEmpty()) return listener;
    Thread reader = new Thread(() -> {
      Object value;
      try {
        value = read();
      } catch (Exception e) {
        return;
      }
      new Handler(Looper.getMainLooper()).post(() -> {
        if (listeners.contains(listener)) listener.onDataChange(new DataSnapshot(value));
      });
    }, "firebase-database");
    reader.setDaemon(true);
    reader.start();
    return listener;
  }

  public void removeEventListener(ValueEventListener listener) {
    listeners.remove(listener);
  }

  private Object read() throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + path + ".json").openConnection();
    try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
      return value(JsonParser.parseReader(body));
    } finally {
      connection.disconnect();
    }
  }

  /** Values as Firebase gives them: maps by key, lists, Long for whole numbers, Double, String, Boolean. */
  static Object value(JsonElement json) {
    if (json == null || json.isJsonNull()) return null;
    if (json.isJsonObject()) {
      Map<String, Object> map = new TreeMap<>();
      json.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), value(e.getValue())));
      return map;
    }
    if (json.isJsonArray()) {
      List<Object> list = new ArrayList<>();
      json.getAsJsonArray().forEach(e -> list.add(value(e)));
      return list;
    }
    if (json.getAsJsonPrimitive().isBoolean()) return json.getAsBoolean();
    if (json.getAsJsonPrimitive().isString()) return json.getAsString();
    double number = json.getAsDouble();
    return number == Math.rint(number) ? (Object) json.getAsLong() : (Object) number;
  }
}
