/*
 * Declares the single method the activity component uses to fill an AffiliateActivity's fields;
 * Hilt_AffiliateActivity.inject casts its component to this type.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates;

public interface AffiliateActivity_GeneratedInjector {
  void injectAffiliateActivity(AffiliateActivity affiliateActivity);
}
