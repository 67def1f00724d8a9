/*
 * Fills three communicator fields on the wallet main activity: the commerce profile, the wallet
 * credentials and the retirement savings credentials communicators. Each field has its own
 * Provider, captured at construction, and injectMembers pulls one instance from each in that order
 * before assigning it through a matching static helper. The helpers write the fields directly, so
 * those fields must stay non-private and reachable from this package.
 */
package com.veldedex.coppelapp.wallet.view.activity;

import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.CommerceWalletProfileCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.SetRetirementSavingsCredentialsCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.WalletCredentialsCommunicator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WalletMain_MembersInjector implements MembersInjector<WalletMain> {
  private final Provider<CommerceWalletProfileCommunicator> callWalletEcommerceProfileProvider;

  private final Provider<WalletCredentialsCommunicator> callSetWalletCredentialsProvider;

  private final Provider<SetRetirementSavingsCredentialsCommunicator> callRetirementCredentialsProvider;

  /**
   * Providers are stored, not called, so no communicator is made until injectMembers runs.
   */
  public WalletMain_MembersInjector(
      Provider<CommerceWalletProfileCommunicator> callWalletEcommerceProfileProvider,
      Provider<WalletCredentialsCommunicator> callSetWalletCredentialsProvider,
      Provider<SetRetirementSavingsCredentialsCommunicator> callRetirementCredentialsProvider) {
    this.callWalletEcommerceProfileProvider = callWalletEcommerceProfileProvider;
    this.callSetWalletCredentialsProvider = callSetWalletCredentialsProvider;
    this.callRetirementCredentialsProvider = callRetirementCredentialsProvider;
  }

  public static MembersInjector<WalletMain> create(
      Provider<CommerceWalletProfileCommunicator> callWalletEcommerceProfileProvider,
      Provider<WalletCredentialsCommunicator> callSetWalletCredentialsProvider,
      Provider<SetRetirementSavingsCredentialsCommunicator> callRetirementCredentialsProvider) {
    // Hands the three providers to the constructor in the same order; swapping two would not
    // compile, since their types differ.
    return new WalletMain_MembersInjector(callWalletEcommerceProfileProvider, callSetWalletCredentialsProvider, callRetirementCredentialsProvider);
  }

  @Override
  public void injectMembers(WalletMain instance) {
    // Providers are called in field order; if one throws, the fields after it stay unset while the
    // earlier ones remain assigned.
    injectCallWalletEcommerceProfile(instance, callWalletEcommerceProfileProvider.get());
    injectCallSetWalletCredentials(instance, callSetWalletCredentialsProvider.get());
    injectCallRetirementCredentials(instance, callRetirementCredentialsProvider.get());
  }

  public static void injectCallWalletEcommerceProfile(WalletMain instance,
      CommerceWalletProfileCommunicator callWalletEcommerceProfile) {
    instance.callWalletEcommerceProfile = callWalletEcommerceProfile;
  }

  public static void injectCallSetWalletCredentials(WalletMain instance,
      WalletCredentialsCommunicator callSetWalletCredentials) {
    instance.callSetWalletCredentials = callSetWalletCredentials;
  }

  public static void injectCallRetirementCredentials(WalletMain instance,
      SetRetirementSavingsCredentialsCommunicator callRetirementCredentials) {
    // Replaces any value already in the field; no null check is made.
    instance.callRetirementCredentials = callRetirementCredentials;
  }
}
