/*
 * Supplies the BrandDetailViewModel class name, both from the static method and through
 * Provider.get. The value first passes Dagger's non-null check for provided values.
 */
package com.veldedex.coppelapp.brand_detail.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BrandDetailViewModelKeyProvider implements Provider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(BrandDetailViewModelClass.getViewModelClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
