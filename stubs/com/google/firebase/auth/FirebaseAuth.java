// Stand-in for part of Firebase that no registry serves under this name (the registry has Firebase
// analytics, messaging, crashlytics, installations and common, not this one). Only the members the
// app calls; it works offline, as the app does here: Firebase servers stay out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Signs in to Firebase with the custom token that the app's backend hands out. No Firebase server
 * is reachable here to check it: a token that is given signs in as the user that it names, an
 * empty one fails.
 */
public class FirebaseAuth {
  private static final FirebaseAuth instance = new FirebaseAuth();

  public static FirebaseAuth getInstance() {
    return instance;
  }

  public Task<AuthResult> signInWithCustomToken(String token) {
    if (token == null || token.isEmpty()) {
      return Tasks.forException(new FirebaseAuthException("The custom token is empty"));
    }
    FirebaseUser user = new FirebaseUser() {
      @Override
      public String getUid() {
        return token;
      }
    };
    return Tasks.forResult(() -> user);
  }
}
