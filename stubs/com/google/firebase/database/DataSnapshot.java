// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls; it works offline, as the app does here: Firebase servers stay out.
package com.google.firebase.database;

/** The data at one location; this stand-in never has any. */
public class DataSnapshot {
  private final Object value;

  DataSnapshot(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  public DataSnapshot child(String path) {
    return new DataSnapshot(null);
  }

  public Iterable<DataSnapshot> getChildren() {
    return java.util.Collections.emptyList();
  }
}
