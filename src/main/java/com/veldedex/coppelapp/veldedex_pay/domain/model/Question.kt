/*
 * Holds one question entry built from the remote DTO types Action, Internet and Business, plus an
 * id, active value, title and question text.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.model

import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.Action
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.Business
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.Internet

/**
 * Every field has a default, so Question() builds an empty entry; isExpand is the only var, and
 * because equals and hashCode include it, toggling it changes equality.
 */
data class Question(
    val actions: List<Action> = mutableListOf(),
    val active: Int = 0,
    val id: Int = 0,
    val internet: Internet = Internet(),
    val business: Business = Business(),
    val questions: String = "",
    val title: String = "",
    var isExpand: Boolean = false
)
