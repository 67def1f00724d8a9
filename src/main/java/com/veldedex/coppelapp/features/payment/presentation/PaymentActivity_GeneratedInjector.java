/*
 * Declares the call that Hilt_PaymentActivity uses to inject a PaymentActivity.
 */
package com.veldedex.coppelapp.features.payment.presentation;

public interface PaymentActivity_GeneratedInjector {
    void injectPaymentActivity(PaymentActivity paymentActivity);
}
