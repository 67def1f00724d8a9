/*
 * Declares the one method that injects a CreditOnClickFragment.
 */
package com.veldedex.coppelapp.onClickPurchase.view.fragments;

public interface CreditOnClickFragment_GeneratedInjector {
    void injectCreditOnClickFragment(CreditOnClickFragment creditOnClickFragment);
}
