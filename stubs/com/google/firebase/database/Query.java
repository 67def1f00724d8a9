// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls; it works offline, as the app does here: Firebase servers stay out.
package com.google.firebase.database;

/**
 * Listens to the data at a location. Offline and with nothing cached, as here, no data arrives,
 * so listeners are kept but not called.
 */
public class Query {
  protected final String path;

  Query(String path) {
    this.path = path;
  }

  public ValueEventListener addValueEventListener(ValueEventListener listener) {
    return listener;
  }

  public void removeEventListener(ValueEventListener listener) {}
}
