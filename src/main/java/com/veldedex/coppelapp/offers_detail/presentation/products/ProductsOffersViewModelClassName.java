/*
 * Returns the fully qualified name of ProductsOffersViewModel as a constant, which
 * ProductsOffersViewModelKeyProvider uses as the key.
 */
package com.veldedex.coppelapp.offers_detail.presentation.products;

public final class ProductsOffersViewModelClassName {
    public static String getClassName() {
        return "com.veldedex.coppelapp.offers_detail.presentation.products.ProductsOffersViewModel";
    }
}
