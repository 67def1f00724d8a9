// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls; it works offline, as the app does here: Firebase servers stay out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Signs in to Firebase; with no Firebase server reachable, sign-in fails. */
public class FirebaseAuth {
  private static final FirebaseAuth instance = new FirebaseAuth();

  public static FirebaseAuth getInstance() {
    return instance;
  }

  public Task<AuthResult> signInWithCustomToken(String token) {
    return Tasks.forException(new FirebaseAuthException("Firebase authentication server is not reachable"));
  }
}
