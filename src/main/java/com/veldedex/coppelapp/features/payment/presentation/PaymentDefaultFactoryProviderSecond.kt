/*
 * Returns the activity's defaultViewModelProviderFactory on each invocation, exposing it as a ()
 * -> ViewModelProvider.Factory.
 */
package com.veldedex.coppelapp.features.payment.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PaymentDefaultFactoryProviderSecond(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
