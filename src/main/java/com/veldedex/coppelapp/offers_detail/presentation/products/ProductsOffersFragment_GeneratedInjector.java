/*
 * Injector contract for ProductsOffersFragment, reached through a cast of the fragment component.
 */
package com.veldedex.coppelapp.offers_detail.presentation.products;

public interface ProductsOffersFragment_GeneratedInjector {
    void injectProductsOffersFragment(ProductsOffersFragment productsOffersFragment);
}
