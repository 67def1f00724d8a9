/*
 * Injector contract for OffersDetailActivity, reached through a cast of the activity's component.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail;

public interface OffersDetailActivity_GeneratedInjector {
    void injectOffersDetailActivity(OffersDetailActivity offersDetailActivity);
}
