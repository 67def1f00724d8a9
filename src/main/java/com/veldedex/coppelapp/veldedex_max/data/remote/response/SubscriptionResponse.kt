/*
 * Gson body pairing result metadata with subscription data.
 */
package com.veldedex.coppelapp.veldedex_max.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta
import com.veldedex.coppelapp.veldedex_max.domain.model.Subscription
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so JSON without a key keeps Meta() or Subscription().
 */
data class SubscriptionResponse(
    @SerializedName("result") val result: Meta = Meta(),
    @SerializedName("data") val data: Subscription = Subscription()
)
