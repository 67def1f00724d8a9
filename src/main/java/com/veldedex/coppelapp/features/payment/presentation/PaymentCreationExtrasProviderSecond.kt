/*
 * Function object yielding CreationExtras. A non-null producer always decides the result, and a
 * null producer means the activity's defaultViewModelCreationExtras are read.
 */
package com.veldedex.coppelapp.features.payment.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PaymentCreationExtrasProviderSecond(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
