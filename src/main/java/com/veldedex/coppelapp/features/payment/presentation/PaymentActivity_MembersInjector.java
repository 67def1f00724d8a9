/*
 * Fills PaymentActivity's firebaseRemoteConfig field. injectMembers takes a FirebaseRemoteConfig
 * from the stored provider and passes it to the static injectFirebaseRemoteConfig, which assigns
 * the field.
 */
package com.veldedex.coppelapp.features.payment.presentation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
    private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    public PaymentActivity_MembersInjector(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    }

    public static MembersInjector<PaymentActivity> create(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
        return new PaymentActivity_MembersInjector(firebaseRemoteConfigProvider);
    }

    /**
     * Writes the field directly, so that field cannot be private. It overwrites any earlier value
     * with whatever is passed, and null is assigned as is.
     */
    public static void injectFirebaseRemoteConfig(PaymentActivity paymentActivity, FirebaseRemoteConfig firebaseRemoteConfig) {
        paymentActivity.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(PaymentActivity paymentActivity) {
        injectFirebaseRemoteConfig(paymentActivity, this.firebaseRemoteConfigProvider.get());
    }
}
