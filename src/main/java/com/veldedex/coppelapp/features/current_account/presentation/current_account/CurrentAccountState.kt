/*
 * One immutable snapshot of screen state: loading flag, fetched employee info, and error text,
 * empty meaning none.
 */
package com.veldedex.coppelapp.features.current_account.presentation.current_account

import com.veldedex.coppelapp.features.current_account.domain.model.EmployeeInfo

data class CurrentAccountState(
    val isLoading: Boolean = false,
    val employeeInfo: EmployeeInfo? = null,
    val error: String = ""
)
