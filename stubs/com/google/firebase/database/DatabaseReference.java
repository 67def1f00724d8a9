// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls. It reads the database's data through its REST form (GET <database URL>/<path>.json),
// which the backend stand-in serves on this machine.
package com.google.firebase.database;

public class DatabaseReference extends Query {
  DatabaseReference(String url, String path) {
    super(url, path);
  }

  public void keepSynced(boolean keepSynced) {}

  public DatabaseReference child(String pathString) {
    return new DatabaseReference(url, path.isEmpty() ? pathString : path + "/" + pathString);
  }
}
