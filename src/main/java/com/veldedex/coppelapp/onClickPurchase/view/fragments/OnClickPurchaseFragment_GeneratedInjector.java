/*
 * Declares the one method that injects an OnClickPurchaseFragment.
 */
package com.veldedex.coppelapp.onClickPurchase.view.fragments;

public interface OnClickPurchaseFragment_GeneratedInjector {
    void injectOnClickPurchaseFragment(OnClickPurchaseFragment onClickPurchaseFragment);
}
