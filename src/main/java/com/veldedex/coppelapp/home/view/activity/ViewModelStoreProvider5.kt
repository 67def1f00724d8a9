/*
 * Supplies the activity's own view-model store on each call, as a store-producing function.
 */
package com.veldedex.coppelapp.home.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider5(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore

}
