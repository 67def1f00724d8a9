/*
 * Carries the search bar terms and an error code; both are mutable and have defaults, and @Keep
 * stops R8 or ProGuard from removing or renaming the class.
 */
package com.veldedex.coppelapp.search.model

import androidx.annotation.Keep
import com.veldedex.coppelapp.search.extension.SearchConstants

@Keep
data class SearchBarEvents(
    var terms: ArrayList<Terms> = arrayListOf(),
    var errorCode: String = SearchConstants.DEFAULT_VALUE
)
