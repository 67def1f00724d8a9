/*
 * Exposes boolean Firebase Remote Config values by key, each as a one-value Flow.
 */
package com.veldedex.coppelapp.features.product_detail.domain.use_case

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetVariableChargeUseCase @Inject constructor(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) {
    /**
     * Fetching starts on construction; activate runs when the fetch completes, even after a failed
     * fetch, so earlier invocations read the previously active or default values.
     */
    init {
        firebaseRemoteConfig.fetch()
            .addOnCompleteListener {
                firebaseRemoteConfig.activate()
            }
    }

    private fun getVariation(key: String): Boolean {
        return firebaseRemoteConfig.getBoolean(key)
    }

    operator fun invoke(key: String) = flow {
        emit(getVariation(key))
    }
}
