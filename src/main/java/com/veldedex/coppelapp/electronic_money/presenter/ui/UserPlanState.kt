/*
 * Immutable screen state: a loading flag, an optional user plan, and error text that defaults to
 * empty.
 */
package com.veldedex.coppelapp.electronic_money.presenter.ui

import model.UserPlanData

data class UserPlanState(
        val loading: Boolean = false,
        val userPlan: UserPlanData? = null,
        val errorMessage: String = ""
)
