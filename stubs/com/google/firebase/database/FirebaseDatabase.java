// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls; it works offline, as the app does here: Firebase servers stay out.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
  private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

  private FirebaseDatabase() {}

  public static FirebaseDatabase getInstance() {
    return getInstance("");
  }

  public static synchronized FirebaseDatabase getInstance(String url) {
    FirebaseDatabase database = instances.get(url);
    if (database == null) {
      database = new FirebaseDatabase();
      instances.put(url, database);
    }
    return database;
  }

  public void setPersistenceEnabled(boolean enabled) {}

  public DatabaseReference getReference() {
    return new DatabaseReference("");
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(path);
  }
}
