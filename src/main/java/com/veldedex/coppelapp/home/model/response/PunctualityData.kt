/*
 * Wraps a Punctuality, defaulted when absent, and keeps the data class's generated toString.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.Punctuality

data class PunctualityData(
    var response: Punctuality = Punctuality()
)
