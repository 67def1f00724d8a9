/*
 * Provides the OffersDetailViewModel class name as a key in two ways, through the Provider's get()
 * and through the static getKey(). Both return the same string after a non-null check.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OffersDetailViewModelKeyProvider implements Provider {
    @Override
    public String get() {
        return Preconditions.checkNotNullFromProvides(OffersDetailViewModelClassName.getClassName());
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(OffersDetailViewModelClassName.getClassName());
    }
}
