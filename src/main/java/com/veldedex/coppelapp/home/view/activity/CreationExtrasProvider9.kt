/*
 * Supplies view-model creation extras from the given producer, falling back to the activity's
 * defaults when the producer is absent or returns null.
 */
package com.veldedex.coppelapp.home.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider9(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
