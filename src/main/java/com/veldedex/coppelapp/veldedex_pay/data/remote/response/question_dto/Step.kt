/*
 * Holds one step as a single string, empty by default.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto

data class Step(
    val step: String = ""
)
