package com.veldedex.coppelapp.features.payment.presentation.agreement.details;

/**
 * The argument must be a DetailsFragment whose fields are to be filled in.
 */
public interface DetailsFragment_GeneratedInjector {
  void injectDetailsFragment(DetailsFragment detailsFragment);
}
