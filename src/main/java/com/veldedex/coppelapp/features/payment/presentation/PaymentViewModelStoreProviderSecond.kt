/*
 * Function object exposing the activity's viewModelStore, read from the activity every time it is
 * invoked.
 */
package com.veldedex.coppelapp.features.payment.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PaymentViewModelStoreProviderSecond(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
