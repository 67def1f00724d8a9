/*
 * Builds CartViewModel instances from seven providers, one for each constructor argument. get()
 * asks every provider for its current value and hands the seven results, in constructor order, to
 * newInstance, which calls the CartViewModel constructor. create is a static shortcut for the
 * constructor, and newInstance can be called directly with objects the caller already holds,
 * skipping the providers. The providers are stored once and never reassigned, so the factory keeps
 * no other state and each get() builds a new view model.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation;

import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalyticsEvents;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetCartUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetInventoryUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.SaveForLaterUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.UpdateCartUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCases;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() can narrow its return type to CartViewModel as a
 * covariant override.
 */
public final class CartViewModel_Factory implements Provider {
  /**
   * Each field keeps the provider for one CartViewModel dependency, and no dependency is resolved
   * until get() runs.
   */
  private final Provider<GetCartUseCase> getCartUseCaseProvider;

  private final Provider<LoginUseCases> loginUseCasesProvider;

  private final Provider<CartAnalyticsEvents> cartAnalyticsEventsProvider;

  private final Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider;

  private final Provider<GetInventoryUseCase> getInventoryUseCaseProvider;

  private final Provider<UpdateCartUseCase> updateCartUseCaseProvider;

  private final Provider<SaveForLaterUseCase> saveForLaterUseCaseProvider;

  public CartViewModel_Factory(Provider<GetCartUseCase> getCartUseCaseProvider,
      Provider<LoginUseCases> loginUseCasesProvider,
      Provider<CartAnalyticsEvents> cartAnalyticsEventsProvider,
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider,
      Provider<GetInventoryUseCase> getInventoryUseCaseProvider,
      Provider<UpdateCartUseCase> updateCartUseCaseProvider,
      Provider<SaveForLaterUseCase> saveForLaterUseCaseProvider) {
    this.getCartUseCaseProvider = getCartUseCaseProvider;
    this.loginUseCasesProvider = loginUseCasesProvider;
    this.cartAnalyticsEventsProvider = cartAnalyticsEventsProvider;
    this.getQuantityProductsUseCaseProvider = getQuantityProductsUseCaseProvider;
    this.getInventoryUseCaseProvider = getInventoryUseCaseProvider;
    this.updateCartUseCaseProvider = updateCartUseCaseProvider;
    this.saveForLaterUseCaseProvider = saveForLaterUseCaseProvider;
  }

  @Override
  public CartViewModel get() {
    // Calls each provider's get() once per view model, left to right, before the constructor runs,
    // so the argument order must match newInstance's parameter list.
    return newInstance(getCartUseCaseProvider.get(), loginUseCasesProvider.get(), cartAnalyticsEventsProvider.get(), getQuantityProductsUseCaseProvider.get(), getInventoryUseCaseProvider.get(), updateCartUseCaseProvider.get(), saveForLaterUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor; it stores the providers without calling any of them.
   */
  public static CartViewModel_Factory create(Provider<GetCartUseCase> getCartUseCaseProvider,
      Provider<LoginUseCases> loginUseCasesProvider,
      Provider<CartAnalyticsEvents> cartAnalyticsEventsProvider,
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider,
      Provider<GetInventoryUseCase> getInventoryUseCaseProvider,
      Provider<UpdateCartUseCase> updateCartUseCaseProvider,
      Provider<SaveForLaterUseCase> saveForLaterUseCaseProvider) {
    return new CartViewModel_Factory(getCartUseCaseProvider, loginUseCasesProvider, cartAnalyticsEventsProvider, getQuantityProductsUseCaseProvider, getInventoryUseCaseProvider, updateCartUseCaseProvider, saveForLaterUseCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding the objects can build a
   * CartViewModel without wrapping them in providers.
   */
  public static CartViewModel newInstance(GetCartUseCase getCartUseCase,
      LoginUseCases loginUseCases, CartAnalyticsEvents cartAnalyticsEvents,
      GetQuantityProductsUseCase getQuantityProductsUseCase,
      GetInventoryUseCase getInventoryUseCase, UpdateCartUseCase updateCartUseCase,
      SaveForLaterUseCase saveForLaterUseCase) {
    return new CartViewModel(getCartUseCase, loginUseCases, cartAnalyticsEvents, getQuantityProductsUseCase, getInventoryUseCase, updateCartUseCase, saveForLaterUseCase);
  }
}
