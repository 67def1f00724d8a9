/*
 * Sets the three communicator fields of a DialogSMSBancoppel from Dagger providers. injectMembers
 * asks each provider for a value and hands it to a static setter for that field. The order is
 * validate, then set credentials, then send. Those setters can also be called on their own with
 * values already in hand.
 */
package com.veldedex.coppelapp.helpers;

import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.RetirementSavingsSendSMSCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.RetirementSavingsValidateSMSCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.SetRetirementSavingsCredentialsCommunicator;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DialogSMSBancoppel_MembersInjector implements MembersInjector<DialogSMSBancoppel> {
  // Each provider is read on every injectMembers call, so the instance receives whatever the
  // provider returns at that moment.
  private final Provider<RetirementSavingsValidateSMSCommunicator> retirementSavingsValidateSMSCommunicatorProvider;

  private final Provider<SetRetirementSavingsCredentialsCommunicator> setRetirementSavingsCredentialsProvider;

  private final Provider<RetirementSavingsSendSMSCommunicator> retirementSavingsSendSMSProvider;

  public DialogSMSBancoppel_MembersInjector(
      Provider<RetirementSavingsValidateSMSCommunicator> retirementSavingsValidateSMSCommunicatorProvider,
      Provider<SetRetirementSavingsCredentialsCommunicator> setRetirementSavingsCredentialsProvider,
      Provider<RetirementSavingsSendSMSCommunicator> retirementSavingsSendSMSProvider) {
    this.retirementSavingsValidateSMSCommunicatorProvider = retirementSavingsValidateSMSCommunicatorProvider;
    this.setRetirementSavingsCredentialsProvider = setRetirementSavingsCredentialsProvider;
    this.retirementSavingsSendSMSProvider = retirementSavingsSendSMSProvider;
  }

  // Same as the constructor, but typed as MembersInjector.
  public static MembersInjector<DialogSMSBancoppel> create(
      Provider<RetirementSavingsValidateSMSCommunicator> retirementSavingsValidateSMSCommunicatorProvider,
      Provider<SetRetirementSavingsCredentialsCommunicator> setRetirementSavingsCredentialsProvider,
      Provider<RetirementSavingsSendSMSCommunicator> retirementSavingsSendSMSProvider) {
    return new DialogSMSBancoppel_MembersInjector(retirementSavingsValidateSMSCommunicatorProvider, setRetirementSavingsCredentialsProvider, retirementSavingsSendSMSProvider);
  }

  @Override
  public void injectMembers(DialogSMSBancoppel instance) {
    // If a provider throws, the fields after it stay unset, because the assignments run one after
    // another with no rollback.
    injectRetirementSavingsValidateSMSCommunicator(instance, retirementSavingsValidateSMSCommunicatorProvider.get());
    injectSetRetirementSavingsCredentials(instance, setRetirementSavingsCredentialsProvider.get());
    injectRetirementSavingsSendSMS(instance, retirementSavingsSendSMSProvider.get());
  }

  public static void injectRetirementSavingsValidateSMSCommunicator(DialogSMSBancoppel instance,
      RetirementSavingsValidateSMSCommunicator retirementSavingsValidateSMSCommunicator) {
    // Assigns the field directly, so the target field must not be private. It overwrites any
    // earlier value, including with null.
    instance.retirementSavingsValidateSMSCommunicator = retirementSavingsValidateSMSCommunicator;
  }

  public static void injectSetRetirementSavingsCredentials(DialogSMSBancoppel instance,
      SetRetirementSavingsCredentialsCommunicator setRetirementSavingsCredentials) {
    // Writes the credentials communicator field directly and replaces any prior value.
    instance.setRetirementSavingsCredentials = setRetirementSavingsCredentials;
  }

  public static void injectRetirementSavingsSendSMS(DialogSMSBancoppel instance,
      RetirementSavingsSendSMSCommunicator retirementSavingsSendSMS) {
    // This is the last of the three writes in injectMembers, so it is set only if the two before
    // it succeeded.
    instance.retirementSavingsSendSMS = retirementSavingsSendSMS;
  }
}
