/*
 * Lets a component fill in the dependencies of a FurnitureRecommendedFragment.
 */
package com.veldedex.coppelapp.product.view;

public interface FurnitureRecommendedFragment_GeneratedInjector {
  void injectFurnitureRecommendedFragment(FurnitureRecommendedFragment furnitureRecommendedFragment);
}
