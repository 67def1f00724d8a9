/*
 * Immutable UI state for fetching functionalities; the defaults mean idle, with no JSON and no
 * error.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation

import com.google.gson.JsonObject

data class GetFunctionalitiesState(
    val isLoading: Boolean = false,
    val functionalities: JsonObject? = null,
    val error: Throwable? = null
)
