// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls; it works offline, as the app does here: Firebase servers stay out.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
  private static final FirebasePerformance instance = new FirebasePerformance();

  public static FirebasePerformance getInstance() {
    return instance;
  }

  public Trace newTrace(String name) {
    return new Trace(name);
  }
}
