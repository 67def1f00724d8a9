/*
 * Builds VeldedexPayViewModel instances for the dependency graph from one Provider per constructor
 * dependency. create() and the constructor only store the providers. get() pulls one value from
 * each provider and hands them to newInstance(), which calls the view model constructor directly.
 * newInstance() can also be called on its own with already resolved objects, skipping the
 * providers. Whether the use cases are shared between view models depends on how the providers
 * passed in are scoped, not on this class.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation;

import com.veldedex.coppelapp.veldedex_pay.domain.analytics.VeldedexPayAnalytics;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetAffiliatesUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetVeldedexPayBannerUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetVeldedexPayBenefitsUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetVeldedexPayCategoriesUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetQuestionsUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetScreenSliderUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetUserDataUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.VerifyAccountUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase;

import javax.inject.Provider;

/**
 * Each get() builds a new VeldedexPayViewModel, resolving all ten providers at that moment rather
 * than once at construction.
 */
public final class VeldedexPayViewModel_Factory implements Provider<VeldedexPayViewModel> {
  /**
   * Named for a flag but typed GetFunctionalityUseCase; it fills the first constructor argument.
   */
  private final Provider<GetFunctionalityUseCase> getFlagVeldedexPayUseCaseProvider;

  private final Provider<GetVeldedexPayCategoriesUseCase> getVeldedexPayCategoriesUseCaseProvider;

  private final Provider<GetVeldedexPayBannerUseCase> getVeldedexPayBannerUseCaseProvider;

  private final Provider<GetVeldedexPayBenefitsUseCase> getVeldedexPayBenefitsUseCaseProvider;

  private final Provider<GetQuestionsUseCase> getQuestionsUseCaseProvider;

  /**
   * Typed VerifyAccountUseCase despite the get- prefix; it fills the sixth constructor argument.
   */
  private final Provider<VerifyAccountUseCase> getVerifyAccountUseCaseProvider;

  private final Provider<GetUserDataUseCase> getUserDataUseCaseProvider;

  private final Provider<GetScreenSliderUseCase> getScreenSliderUseCaseProvider;

  private final Provider<GetAffiliatesUseCase> getAffiliatesUseCaseProvider;

  /**
   * Supplies the last constructor argument, the analytics object.
   */
  private final Provider<VeldedexPayAnalytics> veldedexPayAnalyticsProvider;

  /**
   * Stores the providers without calling get(), so no dependency is resolved until a view model is
   * requested.
   */
  public VeldedexPayViewModel_Factory(
      Provider<GetFunctionalityUseCase> getFlagVeldedexPayUseCaseProvider,
      Provider<GetVeldedexPayCategoriesUseCase> getVeldedexPayCategoriesUseCaseProvider,
      Provider<GetVeldedexPayBannerUseCase> getVeldedexPayBannerUseCaseProvider,
      Provider<GetVeldedexPayBenefitsUseCase> getVeldedexPayBenefitsUseCaseProvider,
      Provider<GetQuestionsUseCase> getQuestionsUseCaseProvider,
      Provider<VerifyAccountUseCase> getVerifyAccountUseCaseProvider,
      Provider<GetUserDataUseCase> getUserDataUseCaseProvider,
      Provider<GetScreenSliderUseCase> getScreenSliderUseCaseProvider,
      Provider<GetAffiliatesUseCase> getAffiliatesUseCaseProvider,
      Provider<VeldedexPayAnalytics> veldedexPayAnalyticsProvider) {
    // Assignment only, with no null check. A null provider surfaces later as a
    // NullPointerException when get() calls it.
    this.getFlagVeldedexPayUseCaseProvider = getFlagVeldedexPayUseCaseProvider;
    this.getVeldedexPayCategoriesUseCaseProvider = getVeldedexPayCategoriesUseCaseProvider;
    this.getVeldedexPayBannerUseCaseProvider = getVeldedexPayBannerUseCaseProvider;
    this.getVeldedexPayBenefitsUseCaseProvider = getVeldedexPayBenefitsUseCaseProvider;
    this.getQuestionsUseCaseProvider = getQuestionsUseCaseProvider;
    this.getVerifyAccountUseCaseProvider = getVerifyAccountUseCaseProvider;
    this.getUserDataUseCaseProvider = getUserDataUseCaseProvider;
    this.getScreenSliderUseCaseProvider = getScreenSliderUseCaseProvider;
    this.getAffiliatesUseCaseProvider = getAffiliatesUseCaseProvider;
    this.veldedexPayAnalyticsProvider = veldedexPayAnalyticsProvider;
  }

  /**
   * Each call returns a fresh view model. The providers are resolved in constructor order, first
   * the functionality use case and last the analytics object.
   */
  @Override
  public VeldedexPayViewModel get() {
    // Argument order must follow the VeldedexPayViewModel constructor. Every argument has a distinct
    // type, so a swap fails to compile rather than miswiring silently.
    return newInstance(getFlagVeldedexPayUseCaseProvider.get(), getVeldedexPayCategoriesUseCaseProvider.get(), getVeldedexPayBannerUseCaseProvider.get(), getVeldedexPayBenefitsUseCaseProvider.get(), getQuestionsUseCaseProvider.get(), getVerifyAccountUseCaseProvider.get(), getUserDataUseCaseProvider.get(), getScreenSliderUseCaseProvider.get(), getAffiliatesUseCaseProvider.get(), veldedexPayAnalyticsProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same ten providers in the same order.
   */
  public static VeldedexPayViewModel_Factory create(
      Provider<GetFunctionalityUseCase> getFlagVeldedexPayUseCaseProvider,
      Provider<GetVeldedexPayCategoriesUseCase> getVeldedexPayCategoriesUseCaseProvider,
      Provider<GetVeldedexPayBannerUseCase> getVeldedexPayBannerUseCaseProvider,
      Provider<GetVeldedexPayBenefitsUseCase> getVeldedexPayBenefitsUseCaseProvider,
      Provider<GetQuestionsUseCase> getQuestionsUseCaseProvider,
      Provider<VerifyAccountUseCase> getVerifyAccountUseCaseProvider,
      Provider<GetUserDataUseCase> getUserDataUseCaseProvider,
      Provider<GetScreenSliderUseCase> getScreenSliderUseCaseProvider,
      Provider<GetAffiliatesUseCase> getAffiliatesUseCaseProvider,
      Provider<VeldedexPayAnalytics> veldedexPayAnalyticsProvider) {
    return new VeldedexPayViewModel_Factory(getFlagVeldedexPayUseCaseProvider, getVeldedexPayCategoriesUseCaseProvider, getVeldedexPayBannerUseCaseProvider, getVeldedexPayBenefitsUseCaseProvider, getQuestionsUseCaseProvider, getVerifyAccountUseCaseProvider, getUserDataUseCaseProvider, getScreenSliderUseCaseProvider, getAffiliatesUseCaseProvider, veldedexPayAnalyticsProvider);
  }

  /**
   * Builds the view model from ready objects with no provider calls. get() goes through here as
   * well, so both paths share one constructor call site.
   */
  public static VeldedexPayViewModel newInstance(GetFunctionalityUseCase getFlagVeldedexPayUseCase,
      GetVeldedexPayCategoriesUseCase getVeldedexPayCategoriesUseCase,
      GetVeldedexPayBannerUseCase getVeldedexPayBannerUseCase,
      GetVeldedexPayBenefitsUseCase getVeldedexPayBenefitsUseCase,
      GetQuestionsUseCase getQuestionsUseCase, VerifyAccountUseCase getVerifyAccountUseCase,
      GetUserDataUseCase getUserDataUseCase, GetScreenSliderUseCase getScreenSliderUseCase,
      GetAffiliatesUseCase getAffiliatesUseCase, VeldedexPayAnalytics veldedexPayAnalytics) {
    return new VeldedexPayViewModel(getFlagVeldedexPayUseCase, getVeldedexPayCategoriesUseCase, getVeldedexPayBannerUseCase, getVeldedexPayBenefitsUseCase, getQuestionsUseCase, getVerifyAccountUseCase, getUserDataUseCase, getScreenSliderUseCase, getAffiliatesUseCase, veldedexPayAnalytics);
  }
}
