package com.veldedex.coppelapp.features.product_detail.presentation.credit;

/**
 * The argument must be a PurchasePeriodsFragment whose fields are to be filled in.
 */
public interface PurchasePeriodsFragment_GeneratedInjector {
  void injectPurchasePeriodsFragment(PurchasePeriodsFragment purchasePeriodsFragment);
}
