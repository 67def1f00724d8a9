package com.veldedex.coppelapp.features.product_detail.presentation.credit;

/**
 * The argument must be a CreditQuoteFragment whose fields are to be filled in.
 */
public interface CreditQuoteFragment_GeneratedInjector {
  void injectCreditQuoteFragment(CreditQuoteFragment creditQuoteFragment);
}
