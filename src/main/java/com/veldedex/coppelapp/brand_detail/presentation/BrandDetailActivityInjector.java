/*
 * Interface that Hilt_BrandDetailActivity casts a component to so it can inject a
 * BrandDetailActivity.
 */
package com.veldedex.coppelapp.brand_detail.presentation;

public interface BrandDetailActivityInjector {
  void injectBrandDetailActivity(BrandDetailActivity brandDetailActivity);
}
