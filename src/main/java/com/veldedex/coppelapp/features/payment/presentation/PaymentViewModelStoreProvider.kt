/*
 * Returns the activity's ViewModelStore on each call, so view models kept there share the
 * activity's store.
 */
package com.veldedex.coppelapp.features.payment.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PaymentViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
