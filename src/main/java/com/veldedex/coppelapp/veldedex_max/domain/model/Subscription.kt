package com.veldedex.coppelapp.veldedex_max.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The client's subscription to the loyalty plan.
 */
data class Subscription(
    @SerializedName("active") val active: Boolean = false
) {
    fun isActive() = active
}
