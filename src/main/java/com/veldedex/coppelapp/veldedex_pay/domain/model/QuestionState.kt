/*
 * Groups a loading flag, an optional question list and error text.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.model

data class QuestionState (
    val isLoading: Boolean = false,
    val question: ArrayList<Question>? = null,
    val error: String = ""
)
