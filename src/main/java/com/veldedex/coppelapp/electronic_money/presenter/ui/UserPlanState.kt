package com.veldedex.coppelapp.electronic_money.presenter.ui

import userplan.UserPlanData

/**
 * Defaults describe the idle state: not loading, no plan, empty error.
 */
data class UserPlanState(
        val isLoading: Boolean = false,
        val isUserPlan: UserPlanData? = null,
        val error: String = ""
)
