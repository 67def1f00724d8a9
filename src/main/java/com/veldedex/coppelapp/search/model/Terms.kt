/*
 * Holds one search-bar suggestion term. @Keep preserves it through code shrinking.
 */
package com.veldedex.coppelapp.search.model

import androidx.annotation.Keep

@Keep
data class Terms (

    var name: String = "",

    var searchterm: String = "",

    var icon: String = ""
    ) {

    /**
     * Shows only the name wherever a term is turned into text.
     */
    override fun toString(): String {
        return name
    }
}
