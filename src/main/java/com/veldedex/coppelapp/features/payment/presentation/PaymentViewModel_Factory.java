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

/**
 * Builds PaymentViewModel from twelve providers. The providers are held, not resolved, so each
 * get() calls every provider once and returns a new view model with fresh or scoped dependencies.
 */
public final class PaymentViewModel_Factory implements Provider {
    private final Provider<FinishPaymentUseCase> finishPaymentUseCaseProvider;
    private final Provider<GetAgreementAvailableUseCase> getAgreementAvailableUseCaseProvider;
    private final Provider<GetAgreementCandidateUseCase> getAgreementCandidateUseCaseProvider;
    private final Provider<GetCashPaymentAvailableUseCase> getCashPaymentAvailableUseCaseProvider;
    private final Provider<GetEmployeePaymentAvailableUseCase> getEmployeePaymentAvailableUseCaseProvider;
    private final Provider<GetLandingGuestPaymentUseCase> getLandingGuestPaymentUseCaseProvider;
    private final Provider<GetPaymentUseCase> getPaymentUseCaseProvider;
    /**
     * This field holds GetProfileFromDBUseCase despite its shorter name. It receives provider8 and
     * is passed eighth to the view model.
     */
    private final Provider<GetProfileFromDBUseCase> getProfileDbUseCaseProvider;
    private final Provider<GetThirdAccountsAvailableUseCase> getThirdAccountsAvailableUseCaseProvider;
    private final Provider<PaymentAnalyticsEvents> paymentAnalyticsEventsProvider;
    private final Provider<RegisterAgreementUseCase> registerAgreementUseCaseProvider;
    private final Provider<SendAgreementEmailUseCase> sendAgreementEmailUseCaseProvider;

    /**
     * The parameters follow the PaymentViewModel constructor order (GetPaymentUseCase first,
     * PaymentAnalyticsEvents last), not the field declaration order. Every type is distinct, so a
     * misplaced argument fails to compile instead of silently miswiring a use case.
     */
    public PaymentViewModel_Factory(Provider<GetPaymentUseCase> provider, Provider<FinishPaymentUseCase> provider2, Provider<GetThirdAccountsAvailableUseCase> provider3, Provider<GetCashPaymentAvailableUseCase> provider4, Provider<GetEmployeePaymentAvailableUseCase> provider5, Provider<GetLandingGuestPaymentUseCase> provider6, Provider<GetAgreementAvailableUseCase> provider7, Provider<GetProfileFromDBUseCase> provider8, Provider<GetAgreementCandidateUseCase> provider9, Provider<RegisterAgreementUseCase> provider10, Provider<SendAgreementEmailUseCase> provider11, Provider<PaymentAnalyticsEvents> provider12) {
        this.getPaymentUseCaseProvider = provider;
        this.finishPaymentUseCaseProvider = provider2;
        this.getThirdAccountsAvailableUseCaseProvider = provider3;
        this.getCashPaymentAvailableUseCaseProvider = provider4;
        this.getEmployeePaymentAvailableUseCaseProvider = provider5;
        this.getLandingGuestPaymentUseCaseProvider = provider6;
        this.getAgreementAvailableUseCaseProvider = provider7;
        this.getProfileDbUseCaseProvider = provider8;
        this.getAgreementCandidateUseCaseProvider = provider9;
        this.registerAgreementUseCaseProvider = provider10;
        this.sendAgreementEmailUseCaseProvider = provider11;
        this.paymentAnalyticsEventsProvider = provider12;
    }

    /**
     * create() does the same thing as the constructor, taking the same twelve providers in the
     * same order.
     */
    public static PaymentViewModel_Factory create(Provider<GetPaymentUseCase> provider, Provider<FinishPaymentUseCase> provider2, Provider<GetThirdAccountsAvailableUseCase> provider3, Provider<GetCashPaymentAvailableUseCase> provider4, Provider<GetEmployeePaymentAvailableUseCase> provider5, Provider<GetLandingGuestPaymentUseCase> provider6, Provider<GetAgreementAvailableUseCase> provider7, Provider<GetProfileFromDBUseCase> provider8, Provider<GetAgreementCandidateUseCase> provider9, Provider<RegisterAgreementUseCase> provider10, Provider<SendAgreementEmailUseCase> provider11, Provider<PaymentAnalyticsEvents> provider12) {
        return new PaymentViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * The argument order must match PaymentViewModel's constructor exactly. Adding or removing a
     * dependency there means changing this method, the constructor, create() and get() together.
     */
    public static PaymentViewModel newInstance(GetPaymentUseCase getPaymentUseCase, FinishPaymentUseCase finishPaymentUseCase, GetThirdAccountsAvailableUseCase getThirdAccountsAvailableUseCase, GetCashPaymentAvailableUseCase getCashPaymentAvailableUseCase, GetEmployeePaymentAvailableUseCase getEmployeePaymentAvailableUseCase, GetLandingGuestPaymentUseCase getLandingGuestPaymentUseCase, GetAgreementAvailableUseCase getAgreementAvailableUseCase, GetProfileFromDBUseCase getProfileFromDBUseCase, GetAgreementCandidateUseCase getAgreementCandidateUseCase, RegisterAgreementUseCase registerAgreementUseCase, SendAgreementEmailUseCase sendAgreementEmailUseCase, PaymentAnalyticsEvents paymentAnalyticsEvents) {
        return new PaymentViewModel(getPaymentUseCase, finishPaymentUseCase, getThirdAccountsAvailableUseCase, getCashPaymentAvailableUseCase, getEmployeePaymentAvailableUseCase, getLandingGuestPaymentUseCase, getAgreementAvailableUseCase, getProfileFromDBUseCase, getAgreementCandidateUseCase, registerAgreementUseCase, sendAgreementEmailUseCase, paymentAnalyticsEvents);
    }

    @Override // javax.inject.Provider
    public PaymentViewModel get() {
        // Java evaluates these arguments left to right. If a later provider throws, the earlier
        // dependencies have already been created and no view model is returned.
        return newInstance(this.getPaymentUseCaseProvider.get(), this.finishPaymentUseCaseProvider.get(), this.getThirdAccountsAvailableUseCaseProvider.get(), this.getCashPaymentAvailableUseCaseProvider.get(), this.getEmployeePaymentAvailableUseCaseProvider.get(), this.getLandingGuestPaymentUseCaseProvider.get(), this.getAgreementAvailableUseCaseProvider.get(), this.getProfileDbUseCaseProvider.get(), this.getAgreementCandidateUseCaseProvider.get(), this.registerAgreementUseCaseProvider.get(), this.sendAgreementEmailUseCaseProvider.get(), this.paymentAnalyticsEventsProvider.get());
    }
}
