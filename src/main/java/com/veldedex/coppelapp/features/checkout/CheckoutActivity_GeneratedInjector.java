/*
 * Declares the one method the activity component uses to inject members into a CheckoutActivity.
 */
package com.veldedex.coppelapp.features.checkout;

public interface CheckoutActivity_GeneratedInjector {
    void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
