// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls. It reads the database's data through its REST form (GET <database URL>/<path>.json),
// which the backend stand-in serves on this machine.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
  private static final Map<String, FirebaseDatabase> instances = new HashMap<>();
  private final String url;

  private FirebaseDatabase(String url) {
    this.url = url.replaceFirst("/+$", "");
  }

  /** The database of the app's Firebase options (firebase_database_url). */
  public static FirebaseDatabase getInstance() {
    String url = "";
    try {
      String configured = FirebaseApp.getInstance().getOptions().getDatabaseUrl();
      if (configured != null) url = configured;
    } catch (IllegalStateException e) {
      // no Firebase app: no database to reach
    }
    return getInstance(url);
  }

  public static synchronized FirebaseDatabase getInstance(String url) {
    FirebaseDatabase database = instances.get(url);
    if (database == null) {
      database = new FirebaseDatabase(url);
      instances.put(url, database);
    }
    return database;
  }

  public void setPersistenceEnabled(boolean enabled) {}

  public DatabaseReference getReference() {
    return new DatabaseReference(url, "");
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(url, path);
  }
}
