/*
 * Holds a title and steps list shaped like Business, defaulting to empty.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto

data class Internet(
    val steps: List<Step> = ArrayList(),
    val title: String = ""
)
