/*
 * Supplies CreationExtras for a ViewModel lookup: the caller's producer result when it gives one,
 * else the hosting activity's default extras.
 */
package com.veldedex.coppelapp.SubCategoria.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity()
            .defaultViewModelCreationExtras
    }
}
