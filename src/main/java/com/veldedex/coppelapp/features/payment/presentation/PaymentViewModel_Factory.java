/*
 * Builds PaymentViewModel. It holds twelve providers, one for each of eleven use cases and one for
 * PaymentAnalyticsEvents. create() and the constructor only capture these providers. Each get()
 * resolves all twelve and passes the results to newInstance, which calls the view model
 * constructor. Nothing is resolved until get() runs, and providers are read in the view model's
 * parameter order, not in the order the fields are declared.
 */
package com.veldedex.coppelapp.features.payment.presentation;

import com.veldedex.coppelapp.features.payment.domain.analytics.PaymentAnalyticsEvents;
import com.veldedex.coppelapp.features.payment.domain.use_case.FinishPaymentUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetAgreementAvailableUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetAgreementCandidateUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetCashPaymentAvailableUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetEmployeePaymentAvailableUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetLandingGuestPaymentUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetPaymentUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetThirdAccountsAvailableUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.RegisterAgreementUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.SendAgreementEmailUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileFromDBUseCase;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Provider {
    /**
     * The fields are declared alphabetically, but the constructor, create, newInstance and get all
     * follow the view model's parameter order, so any added dependency has to be threaded through
     * all four in the same position.
     */
    private final Provider<FinishPaymentUseCase> finishPaymentUseCaseProvider;
    private final Provider<GetAgreementAvailableUseCase> getAgreementAvailableUseCaseProvider;
    private final Provider<GetAgreementCandidateUseCase> getAgreementCandidateUseCaseProvider;
    private final Provider<GetCashPaymentAvailableUseCase> getCashPaymentAvailableUseCaseProvider;
    private final Provider<GetEmployeePaymentAvailableUseCase> getEmployeePaymentAvailableUseCaseProvider;
    private final Provider<GetLandingGuestPaymentUseCase> getLandingGuestPaymentUseCaseProvider;
    private final Provider<GetPaymentUseCase> getPaymentUseCaseProvider;
    /**
     * This field holds GetProfileFromDBUseCase despite its shorter name, the view model's
     * getProfileDbUseCase parameter. It is the eighth constructor argument and is passed eighth to
     * the view model.
     */
    private final Provider<GetProfileFromDBUseCase> getProfileDbUseCaseProvider;
    private final Provider<GetThirdAccountsAvailableUseCase> getThirdAccountsAvailableUseCaseProvider;
    /**
     * This is the only provider that supplies something other than a use case; it is the twelfth
     * and last argument everywhere it is passed.
     */
    private final Provider<PaymentAnalyticsEvents> paymentAnalyticsEventsProvider;
    private final Provider<RegisterAgreementUseCase> registerAgreementUseCaseProvider;
    private final Provider<SendAgreementEmailUseCase> sendAgreementEmailUseCaseProvider;

    /**
     * Only stores the providers; no use case or analytics object is created when the factory is
     * built.
     */
    public PaymentViewModel_Factory(Provider<GetPaymentUseCase> getPaymentUseCaseProvider, Provider<FinishPaymentUseCase> finishPaymentUseCaseProvider, Provider<GetThirdAccountsAvailableUseCase> getThirdAccountsAvailableUseCaseProvider, Provider<GetCashPaymentAvailableUseCase> getCashPaymentAvailableUseCaseProvider, Provider<GetEmployeePaymentAvailableUseCase> getEmployeePaymentAvailableUseCaseProvider, Provider<GetLandingGuestPaymentUseCase> getLandingGuestPaymentUseCaseProvider, Provider<GetAgreementAvailableUseCase> getAgreementAvailableUseCaseProvider, Provider<GetProfileFromDBUseCase> getProfileDbUseCaseProvider, Provider<GetAgreementCandidateUseCase> getAgreementCandidateUseCaseProvider, Provider<RegisterAgreementUseCase> registerAgreementUseCaseProvider, Provider<SendAgreementEmailUseCase> sendAgreementEmailUseCaseProvider, Provider<PaymentAnalyticsEvents> paymentAnalyticsEventsProvider) {
        this.getPaymentUseCaseProvider = getPaymentUseCaseProvider;
        this.finishPaymentUseCaseProvider = finishPaymentUseCaseProvider;
        this.getThirdAccountsAvailableUseCaseProvider = getThirdAccountsAvailableUseCaseProvider;
        this.getCashPaymentAvailableUseCaseProvider = getCashPaymentAvailableUseCaseProvider;
        this.getEmployeePaymentAvailableUseCaseProvider = getEmployeePaymentAvailableUseCaseProvider;
        this.getLandingGuestPaymentUseCaseProvider = getLandingGuestPaymentUseCaseProvider;
        this.getAgreementAvailableUseCaseProvider = getAgreementAvailableUseCaseProvider;
        this.getProfileDbUseCaseProvider = getProfileDbUseCaseProvider;
        this.getAgreementCandidateUseCaseProvider = getAgreementCandidateUseCaseProvider;
        this.registerAgreementUseCaseProvider = registerAgreementUseCaseProvider;
        this.sendAgreementEmailUseCaseProvider = sendAgreementEmailUseCaseProvider;
        this.paymentAnalyticsEventsProvider = paymentAnalyticsEventsProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same twelve providers in the same order.
     */
    public static PaymentViewModel_Factory create(Provider<GetPaymentUseCase> getPaymentUseCaseProvider, Provider<FinishPaymentUseCase> finishPaymentUseCaseProvider, Provider<GetThirdAccountsAvailableUseCase> getThirdAccountsAvailableUseCaseProvider, Provider<GetCashPaymentAvailableUseCase> getCashPaymentAvailableUseCaseProvider, Provider<GetEmployeePaymentAvailableUseCase> getEmployeePaymentAvailableUseCaseProvider, Provider<GetLandingGuestPaymentUseCase> getLandingGuestPaymentUseCaseProvider, Provider<GetAgreementAvailableUseCase> getAgreementAvailableUseCaseProvider, Provider<GetProfileFromDBUseCase> getProfileDbUseCaseProvider, Provider<GetAgreementCandidateUseCase> getAgreementCandidateUseCaseProvider, Provider<RegisterAgreementUseCase> registerAgreementUseCaseProvider, Provider<SendAgreementEmailUseCase> sendAgreementEmailUseCaseProvider, Provider<PaymentAnalyticsEvents> paymentAnalyticsEventsProvider) {
        return new PaymentViewModel_Factory(getPaymentUseCaseProvider, finishPaymentUseCaseProvider, getThirdAccountsAvailableUseCaseProvider, getCashPaymentAvailableUseCaseProvider, getEmployeePaymentAvailableUseCaseProvider, getLandingGuestPaymentUseCaseProvider, getAgreementAvailableUseCaseProvider, getProfileDbUseCaseProvider, getAgreementCandidateUseCaseProvider, registerAgreementUseCaseProvider, sendAgreementEmailUseCaseProvider, paymentAnalyticsEventsProvider);
    }

    /**
     * Builds the view model from ready instances and never touches the stored providers. Because
     * all twelve parameter types differ, passing arguments out of order fails to compile instead
     * of silently swapping dependencies.
     */
    public static PaymentViewModel newInstance(GetPaymentUseCase getPaymentUseCase, FinishPaymentUseCase finishPaymentUseCase, GetThirdAccountsAvailableUseCase getThirdAccountsAvailableUseCase, GetCashPaymentAvailableUseCase getCashPaymentAvailableUseCase, GetEmployeePaymentAvailableUseCase getEmployeePaymentAvailableUseCase, GetLandingGuestPaymentUseCase getLandingGuestPaymentUseCase, GetAgreementAvailableUseCase getAgreementAvailableUseCase, GetProfileFromDBUseCase getProfileFromDBUseCase, GetAgreementCandidateUseCase getAgreementCandidateUseCase, RegisterAgreementUseCase registerAgreementUseCase, SendAgreementEmailUseCase sendAgreementEmailUseCase, PaymentAnalyticsEvents paymentAnalyticsEvents) {
        return new PaymentViewModel(getPaymentUseCase, finishPaymentUseCase, getThirdAccountsAvailableUseCase, getCashPaymentAvailableUseCase, getEmployeePaymentAvailableUseCase, getLandingGuestPaymentUseCase, getAgreementAvailableUseCase, getProfileFromDBUseCase, getAgreementCandidateUseCase, registerAgreementUseCase, sendAgreementEmailUseCase, paymentAnalyticsEvents);
    }

    /**
     * Calls get() on every provider, left to right as Java evaluates arguments, then delegates to
     * newInstance. Two calls to this method create two view models and ask each provider twice;
     * whether they share use case objects depends on how those providers are scoped.
     */
    @Override // javax.inject.Provider
    public PaymentViewModel get() {
        return newInstance(this.getPaymentUseCaseProvider.get(), this.finishPaymentUseCaseProvider.get(), this.getThirdAccountsAvailableUseCaseProvider.get(), this.getCashPaymentAvailableUseCaseProvider.get(), this.getEmployeePaymentAvailableUseCaseProvider.get(), this.getLandingGuestPaymentUseCaseProvider.get(), this.getAgreementAvailableUseCaseProvider.get(), this.getProfileDbUseCaseProvider.get(), this.getAgreementCandidateUseCaseProvider.get(), this.registerAgreementUseCaseProvider.get(), this.sendAgreementEmailUseCaseProvider.get(), this.paymentAnalyticsEventsProvider.get());
    }
}
