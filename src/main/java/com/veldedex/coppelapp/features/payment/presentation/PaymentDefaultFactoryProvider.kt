/*
 * Function object that, when invoked, returns the activity's default ViewModelProvider.Factory,
 * read from the activity at call time.
 */
package com.veldedex.coppelapp.features.payment.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PaymentDefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
