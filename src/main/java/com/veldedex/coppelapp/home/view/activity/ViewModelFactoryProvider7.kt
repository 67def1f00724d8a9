/*
 * Supplies the activity's default view-model factory on each call, as a factory-producing
 * function.
 */
package com.veldedex.coppelapp.home.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider7(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory

}
