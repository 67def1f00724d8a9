/*
 * Creates GetFirebasePushToken objects from a FirebaseMessaging instance, deferring retrieval of
 * that instance until get() is called on the factory.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case;

import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Provider;

public final class GetFirebasePushToken_Factory implements Provider<GetFirebasePushToken> {
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  public GetFirebasePushToken_Factory(Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public GetFirebasePushToken get() {
    // Each call pulls a FirebaseMessaging from the provider and constructs a new
    // GetFirebasePushToken with it; newInstance skips the provider for callers that already hold
    // one.
    return newInstance(firebaseMessagingProvider.get());
  }

  public static GetFirebasePushToken_Factory create(
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new GetFirebasePushToken_Factory(firebaseMessagingProvider);
  }

  public static GetFirebasePushToken newInstance(FirebaseMessaging firebaseMessaging) {
    return new GetFirebasePushToken(firebaseMessaging);
  }
}
