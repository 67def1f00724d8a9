// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls. It reads the database's data through its REST form (GET <database URL>/<path>.json),
// which the backend stand-in serves on this machine.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The data at one location: null where there is none. */
public class DataSnapshot {
  private final Object value;

  DataSnapshot(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  public DataSnapshot child(String path) {
    Object node = value;
    for (String key : path.split("/")) {
      node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }
    return new DataSnapshot(node);
  }

  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (value instanceof Map) ((Map<?, ?>) value).values().forEach(v -> children.add(new DataSnapshot(v)));
    if (value instanceof List) ((List<?>) value).forEach(v -> children.add(new DataSnapshot(v)));
    return children;
  }
}
