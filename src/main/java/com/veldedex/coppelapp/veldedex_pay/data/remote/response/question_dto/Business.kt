/*
 * Holds a title and a list of steps, both empty when not passed.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto

data class Business(
    val steps: List<Step> = ArrayList(),
    val title: String = ""
)
