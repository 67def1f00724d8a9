package com.veldedex.coppelapp.features.product_detail.presentation.credit;

/**
 * The argument must be a CreditBenefitsFragment whose fields are to be filled in.
 */
public interface CreditBenefitsFragment_GeneratedInjector {
  void injectCreditBenefitsFragment(CreditBenefitsFragment creditBenefitsFragment);
}
