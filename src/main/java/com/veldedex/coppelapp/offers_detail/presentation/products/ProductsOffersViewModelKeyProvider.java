/*
 * Supplies the ProductsOffersViewModel class name as a key in two ways, through the Provider's
 * get() and through the static getKey(). Both paths check for null and return the same string.
 */
package com.veldedex.coppelapp.offers_detail.presentation.products;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductsOffersViewModelKeyProvider implements Provider {
    @Override
    public String get() {
        return Preconditions.checkNotNullFromProvides(ProductsOffersViewModelClassName.getClassName());
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(ProductsOffersViewModelClassName.getClassName());
    }
}
