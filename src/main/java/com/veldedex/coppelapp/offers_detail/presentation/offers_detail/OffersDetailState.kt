/*
 * Immutable snapshot of the offers load: flag, detail or error, each defaulting empty.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail

import com.veldedex.coppelapp.offers_detail.domain.model.OffersDetail

data class OffersDetailState(
    val isLoading: Boolean = false,
    val offersDetail: OffersDetail? = null,
    val error: String = ""
)
