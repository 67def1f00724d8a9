/*
 * Holds what Hilt needs to register PaymentViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as the lookup key.
 */
package com.veldedex.coppelapp.features.payment.presentation;

import androidx.lifecycle.ViewModel;

public final class PaymentViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(PaymentViewModel paymentViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel";
        }
    }

    private PaymentViewModel_HiltModules() {
    }
}
