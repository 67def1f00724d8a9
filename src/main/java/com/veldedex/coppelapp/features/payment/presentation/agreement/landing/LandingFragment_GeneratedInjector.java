package com.veldedex.coppelapp.features.payment.presentation.agreement.landing;

/**
 * The argument must be a LandingFragment whose fields are to be filled in.
 */
public interface LandingFragment_GeneratedInjector {
  void injectLandingFragment(LandingFragment landingFragment);
}
