/*
 * Declares the hook the Hilt component implements to inject PredictCarouselFragment.
 */
package com.veldedex.coppelapp.carousel.presentation.predict;

public interface PredictCarouselFragment_GeneratedInjector {
  void injectPredictCarouselFragment(PredictCarouselFragment predictCarouselFragment);
}
