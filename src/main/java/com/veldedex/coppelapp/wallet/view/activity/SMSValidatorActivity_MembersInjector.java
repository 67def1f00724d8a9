/*
 * Sets the SMS validator activity's two injected communicator fields. It holds one Provider per
 * field and, on injectMembers, asks each for an instance and stores it through a static helper
 * that writes the field directly. The static helpers also let other code assign a field without
 * building this injector.
 */
package com.veldedex.coppelapp.wallet.view.activity;

import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.RetirementSavingsSendSMSCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.RetirementSavingsValidateSMSCommunicator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SMSValidatorActivity_MembersInjector implements MembersInjector<SMSValidatorActivity> {
  private final Provider<RetirementSavingsSendSMSCommunicator> retirementSavingsSendSMSProvider;

  private final Provider<RetirementSavingsValidateSMSCommunicator> retirementSavingsValidateSMSProvider;

  public SMSValidatorActivity_MembersInjector(
      Provider<RetirementSavingsSendSMSCommunicator> retirementSavingsSendSMSProvider,
      Provider<RetirementSavingsValidateSMSCommunicator> retirementSavingsValidateSMSProvider) {
    this.retirementSavingsSendSMSProvider = retirementSavingsSendSMSProvider;
    this.retirementSavingsValidateSMSProvider = retirementSavingsValidateSMSProvider;
  }

  /**
   * Equivalent to the constructor, but lets callers hold the result as a MembersInjector.
   */
  public static MembersInjector<SMSValidatorActivity> create(
      Provider<RetirementSavingsSendSMSCommunicator> retirementSavingsSendSMSProvider,
      Provider<RetirementSavingsValidateSMSCommunicator> retirementSavingsValidateSMSProvider) {
    return new SMSValidatorActivity_MembersInjector(retirementSavingsSendSMSProvider, retirementSavingsValidateSMSProvider);
  }

  @Override
  public void injectMembers(SMSValidatorActivity instance) {
    // Send comes before validate; each Provider.get call may return a new or a shared instance,
    // depending on the binding's scope.
    injectRetirementSavingsSendSMS(instance, retirementSavingsSendSMSProvider.get());
    injectRetirementSavingsValidateSMS(instance, retirementSavingsValidateSMSProvider.get());
  }

  public static void injectRetirementSavingsSendSMS(SMSValidatorActivity instance,
      RetirementSavingsSendSMSCommunicator retirementSavingsSendSMS) {
    // Writes the field directly, so it must be non-private and visible in this package.
    instance.retirementSavingsSendSMS = retirementSavingsSendSMS;
  }

  public static void injectRetirementSavingsValidateSMS(SMSValidatorActivity instance,
      RetirementSavingsValidateSMSCommunicator retirementSavingsValidateSMS) {
    instance.retirementSavingsValidateSMS = retirementSavingsValidateSMS;
  }
}
