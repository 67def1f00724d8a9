/*
 * Injector contract for OffersDetailFragment, reached through a cast of the fragment component.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail;

public interface OffersDetailFragment_GeneratedInjector {
    void injectOffersDetailFragment(OffersDetailFragment offersDetailFragment);
}
