/*
 * Declares the method a Hilt component uses to inject a ProductDetailBottomSheetFragment.
 */
package com.veldedex.coppelapp.SubCategoria.view;

public interface ProductDetailBottomSheetFragment_GeneratedInjector {
  void injectProductDetailBottomSheetFragment(
      ProductDetailBottomSheetFragment productDetailBottomSheetFragment);
}
