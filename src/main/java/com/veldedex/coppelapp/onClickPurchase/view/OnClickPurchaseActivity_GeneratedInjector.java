/*
 * Declares the one method that injects an OnClickPurchaseActivity.
 */
package com.veldedex.coppelapp.onClickPurchase.view;

public interface OnClickPurchaseActivity_GeneratedInjector {
    void injectOnClickPurchaseActivity(OnClickPurchaseActivity onClickPurchaseActivity);
}
