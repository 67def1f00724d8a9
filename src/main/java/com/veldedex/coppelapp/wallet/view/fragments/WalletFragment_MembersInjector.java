/*
 * Dagger members injector for WalletFragment. Seven providers, one per communicator field, are
 * stored at construction, and injectMembers takes a value from each and assigns it through the
 * matching static setter. Fields are filled in a fixed order: credit movements, credit balance,
 * retirement balance, SMS sending, retirement enrollment, wallet credentials and wallet
 * validation. Each static setter writes a single package-visible field of the fragment, so
 * generated code can also inject one field without the others.
 */
package com.veldedex.coppelapp.wallet.view.fragments;

import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.RetirementSavingsBalanceCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.RetirementSavingsEnrollmentCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.RetirementSavingsSendSMSCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.CreditMovementsCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.CreditBalanceCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.WalletCredentialsCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.ValidateWalletAppVeldedexCommunicator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  /**
   * The providers are kept rather than their values, so each injection asks for a value at that
   * moment.
   */
  private final Provider<CreditMovementsCommunicator> getCreditMovementsProvider;

  private final Provider<CreditBalanceCommunicator> callGetCreditBalanceProvider;

  private final Provider<RetirementSavingsBalanceCommunicator> retirementBalanceCommunicatorProvider;

  private final Provider<RetirementSavingsSendSMSCommunicator> callSendSMSProvider;

  private final Provider<RetirementSavingsEnrollmentCommunicator> callRetirementSavingsEnrollmentProvider;

  private final Provider<WalletCredentialsCommunicator> callSetWalletCredentialsProvider;

  private final Provider<ValidateWalletAppVeldedexCommunicator> callValidateWalletProvider;

  /**
   * The parameter order matches create and the fields. Every provider has a distinct type, so
   * passing them in the wrong order fails to compile rather than cross-wiring fields.
   */
  public WalletFragment_MembersInjector(
      Provider<CreditMovementsCommunicator> getCreditMovementsProvider,
      Provider<CreditBalanceCommunicator> callGetCreditBalanceProvider,
      Provider<RetirementSavingsBalanceCommunicator> retirementBalanceCommunicatorProvider,
      Provider<RetirementSavingsSendSMSCommunicator> callSendSMSProvider,
      Provider<RetirementSavingsEnrollmentCommunicator> callRetirementSavingsEnrollmentProvider,
      Provider<WalletCredentialsCommunicator> callSetWalletCredentialsProvider,
      Provider<ValidateWalletAppVeldedexCommunicator> callValidateWalletProvider) {
    this.getCreditMovementsProvider = getCreditMovementsProvider;
    this.callGetCreditBalanceProvider = callGetCreditBalanceProvider;
    this.retirementBalanceCommunicatorProvider = retirementBalanceCommunicatorProvider;
    this.callSendSMSProvider = callSendSMSProvider;
    this.callRetirementSavingsEnrollmentProvider = callRetirementSavingsEnrollmentProvider;
    this.callSetWalletCredentialsProvider = callSetWalletCredentialsProvider;
    this.callValidateWalletProvider = callValidateWalletProvider;
  }

  /**
   * Static factory used by generated code; it only forwards the seven providers to the
   * constructor.
   */
  public static MembersInjector<WalletFragment> create(
      Provider<CreditMovementsCommunicator> getCreditMovementsProvider,
      Provider<CreditBalanceCommunicator> callGetCreditBalanceProvider,
      Provider<RetirementSavingsBalanceCommunicator> retirementBalanceCommunicatorProvider,
      Provider<RetirementSavingsSendSMSCommunicator> callSendSMSProvider,
      Provider<RetirementSavingsEnrollmentCommunicator> callRetirementSavingsEnrollmentProvider,
      Provider<WalletCredentialsCommunicator> callSetWalletCredentialsProvider,
      Provider<ValidateWalletAppVeldedexCommunicator> callValidateWalletProvider) {
    return new WalletFragment_MembersInjector(getCreditMovementsProvider, callGetCreditBalanceProvider, retirementBalanceCommunicatorProvider, callSendSMSProvider, callRetirementSavingsEnrollmentProvider, callSetWalletCredentialsProvider, callValidateWalletProvider);
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    injectGetCreditMovements(instance, getCreditMovementsProvider.get());
    injectCallGetCreditBalance(instance, callGetCreditBalanceProvider.get());
    injectRetirementBalanceCommunicator(instance, retirementBalanceCommunicatorProvider.get());
    injectCallSendSMS(instance, callSendSMSProvider.get());
    injectCallRetirementSavingsEnrollment(instance, callRetirementSavingsEnrollmentProvider.get());
    injectCallSetWalletCredentials(instance, callSetWalletCredentialsProvider.get());
    injectCallValidateWallet(instance, callValidateWalletProvider.get());
  }

  /**
   * The setters assign without checking for null, so a provider that yields null leaves a null
   * field in the fragment.
   */
  public static void injectGetCreditMovements(WalletFragment instance,
      CreditMovementsCommunicator getCreditMovements) {
    instance.getCreditMovements = getCreditMovements;
  }

  public static void injectCallGetCreditBalance(WalletFragment instance,
      CreditBalanceCommunicator callGetCreditBalance) {
    instance.callGetCreditBalance = callGetCreditBalance;
  }

  public static void injectRetirementBalanceCommunicator(WalletFragment instance,
      RetirementSavingsBalanceCommunicator retirementBalanceCommunicator) {
    instance.retirementBalanceCommunicator = retirementBalanceCommunicator;
  }

  public static void injectCallSendSMS(WalletFragment instance,
      RetirementSavingsSendSMSCommunicator callSendSMS) {
    instance.callSendSMS = callSendSMS;
  }

  public static void injectCallRetirementSavingsEnrollment(WalletFragment instance,
      RetirementSavingsEnrollmentCommunicator callRetirementSavingsEnrollment) {
    instance.callRetirementSavingsEnrollment = callRetirementSavingsEnrollment;
  }

  /**
   * Fills the credentials communicator field.
   */
  public static void injectCallSetWalletCredentials(WalletFragment instance,
      WalletCredentialsCommunicator callSetWalletCredentials) {
    instance.callSetWalletCredentials = callSetWalletCredentials;
  }

  /**
   * Fills the validation communicator field; this is the last step of injectMembers.
   */
  public static void injectCallValidateWallet(WalletFragment instance,
      ValidateWalletAppVeldedexCommunicator callValidateWallet) {
    instance.callValidateWallet = callValidateWallet;
  }
}
