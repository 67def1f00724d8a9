/*
 * Carries one analytics event name, its Bundle parameters and a delay that defaults to zero.
 */
package com.veldedex.coppelapp.Analytics.model

import android.os.Bundle

data class EventData(
    val event: String,
    val data: Bundle,
    val delay: Long = 0
)
