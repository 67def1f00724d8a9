/*
 * Wires the payment feature from three Retrofit clients (agreement, email and payment), each
 * paired with its own repository implementation, plus one PaymentAnalyticsEvents bundle of
 * Firebase trackers. Every client uses the shared API interceptor but its own explicit base URL.
 * Dagger passes each singleton API into the matching repository provider by type, so the three
 * chains cannot cross. The order of declarations in the module does not matter, because Dagger
 * resolves dependencies by type rather than by position.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getApiInterceptor
import com.veldedex.coppelapp.commons.getRetrofitBuilder
import com.veldedex.coppelapp.features.payment.data.repository.AgreementAPI
import com.veldedex.coppelapp.features.payment.data.repository.AgreementRepositoryImpl
import com.veldedex.coppelapp.features.payment.data.repository.EmailAPI
import com.veldedex.coppelapp.features.payment.data.repository.EmailRepositoryImpl
import com.veldedex.coppelapp.features.payment.data.repository.PaymentApi
import com.veldedex.coppelapp.features.payment.data.repository.PaymentRepositoryImpl
import com.veldedex.coppelapp.features.payment.domain.analytics.LandingAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.PaymentAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.PaymentAnalyticsEvents
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.ActiveAgreementAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.AgreementEnterAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.AgreementInfoAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.AgreementScreenViewAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.CommitmentDateAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.ConfirmationAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InfoScreenViewAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InteractionEventAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InvitationEventAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InvitationScreenViewAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.SelectAccountsAnalytics
import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository
import com.veldedex.coppelapp.features.payment.domain.repository.EmailRepository
import com.veldedex.coppelapp.features.payment.domain.repository.PaymentRepository
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PaymentModule {
    @Provides
    @Singleton
    fun providesAgreementApi() : AgreementAPI {
        // The agreement and email clients use different base URLs even though they share the same
        // interceptor, so editing one URL leaves the other chain untouched.
        return getRetrofitBuilder(
            AgreementAPI::class.java, getApiClient(getApiInterceptor()), "https://app-commerce-cloud.example/app/api/v1/"
        )
    }

    @Provides
    @Singleton
    fun providesAgreementRepository(
        api : AgreementAPI
    ) : AgreementRepository {
        return AgreementRepositoryImpl(api = api)
    }

    @Provides
    @Singleton
    fun providesEmailAPI() : EmailAPI {
        // This base URL is the same one ProductListApi uses in ProductListModule, but the two are
        // separate provider calls with separate bindings.
        return getRetrofitBuilder(
            EmailAPI::class.java, getApiClient(getApiInterceptor()), "https://app-commerce.example/app/api/v1/"
        )
    }

    @Provides
    @Singleton
    fun providesEmailRepository(
        api : EmailAPI
    ) : EmailRepository {
        return EmailRepositoryImpl(api = api)
    }

    @Provides
    @Singleton
    fun providesPaymentAnalytics(
        firebaseAnalytics: FirebaseAnalytics,
    ) : PaymentAnalyticsEvents {
        // All arguments are named, so their order need not follow the constructor, and all
        // thirteen trackers share one FirebaseAnalytics. Note that the confirmationEnterAnalytics
        // slot receives a ConfirmationAnalytics.
        return PaymentAnalyticsEvents(
            paymentAnalytics = PaymentAnalytics(firebaseAnalytics),
            landingAnalytics = LandingAnalytics(firebaseAnalytics),
            invitationScreenViewAnalytics = InvitationScreenViewAnalytics(firebaseAnalytics),
            agreementEnterAnalytics = AgreementEnterAnalytics(firebaseAnalytics),
            invitationEventAnalytics = InvitationEventAnalytics(firebaseAnalytics),
            infoScreenViewAnalytics = InfoScreenViewAnalytics(firebaseAnalytics),
            interactionEventAnalytics = InteractionEventAnalytics(firebaseAnalytics),
            agreementScreenViewAnalytics = AgreementScreenViewAnalytics(firebaseAnalytics),
            selectAccountsAnalytics = SelectAccountsAnalytics(firebaseAnalytics),
            commitmentDateAnalytics = CommitmentDateAnalytics(firebaseAnalytics),
            confirmationEnterAnalytics = ConfirmationAnalytics(firebaseAnalytics),
            agreementInfoAnalytics = AgreementInfoAnalytics(firebaseAnalytics),
            activeAgreementAnalytics = ActiveAgreementAnalytics(firebaseAnalytics)
        )
    }

    @Provides
    @Singleton
    fun providesPaymentApi() : PaymentApi {
        // PaymentApi is the only client in this module on a host distinct from both the agreement
        // and email URLs.
        return getRetrofitBuilder(
            PaymentApi::class.java, getApiClient(getApiInterceptor()), "https://omni-cloud.example/omnicanal/api/v1/"
        )
    }

    @Provides
    @Singleton
    fun providesPaymentRepository(
        api : PaymentApi
    ) : PaymentRepository {
        // Dagger resolves api from the PaymentApi singleton above, so this repository and any
        // direct injector of PaymentApi share one client.
        return PaymentRepositoryImpl(api = api)
    }
}
