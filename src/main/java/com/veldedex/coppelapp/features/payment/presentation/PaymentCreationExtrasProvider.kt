/*
 * Supplies CreationExtras for view model creation. It uses the given producer's result and falls
 * back to the activity's default extras only when no producer was passed.
 */
package com.veldedex.coppelapp.features.payment.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PaymentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
