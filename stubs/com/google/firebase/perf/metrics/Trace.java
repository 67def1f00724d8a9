// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls; it works offline, as the app does here: Firebase servers stay out.
package com.google.firebase.perf.metrics;

/** Times one piece of work; the time is kept here, as nothing is sent. */
public class Trace {
  private final String name;
  private long startNanos;
  private long durationNanos;

  public Trace(String name) {
    this.name = name;
  }

  public void start() {
    startNanos = System.nanoTime();
  }

  public void stop() {
    durationNanos = System.nanoTime() - startNanos;
  }
}
