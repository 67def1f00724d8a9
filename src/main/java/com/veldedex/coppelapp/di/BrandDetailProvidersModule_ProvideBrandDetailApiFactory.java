/*
 * Supplies the BrandDetailApi returned by BrandDetailProvidersModule, and this factory needs no
 * dependencies.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.brand_detail.data.repository.BrandDetailApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrandDetailProvidersModule_ProvideBrandDetailApiFactory implements Provider {
  @Override
  public BrandDetailApi get() {
    return provideBrandDetailApi();
  }

  public static BrandDetailProvidersModule_ProvideBrandDetailApiFactory create() {
    // A single stateless factory is shared, and its holder class is loaded only when first needed.
    return InstanceHolder.INSTANCE;
  }

  public static BrandDetailApi provideBrandDetailApi() {
    // Each request calls the module again, and a null return throws NullPointerException instead
    // of reaching callers.
    return Preconditions.checkNotNullFromProvides(BrandDetailProvidersModule.INSTANCE.provideBrandDetailApi());
  }

  private static final class InstanceHolder {
    private static final BrandDetailProvidersModule_ProvideBrandDetailApiFactory INSTANCE = new BrandDetailProvidersModule_ProvideBrandDetailApiFactory();
  }
}
