// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls; FirebaseRemoteConfig fetches the values from the backend stand-in.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
  public FirebaseRemoteConfigException(String message) {
    super(message);
  }
}
