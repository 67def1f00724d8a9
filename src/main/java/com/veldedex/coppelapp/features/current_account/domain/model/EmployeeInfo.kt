/*
 * Mutable domain record of employee info; every field is a string defaulting to empty.
 */
package com.veldedex.coppelapp.features.current_account.domain.model

data class EmployeeInfo(
    var errorCode: String = "",
    var userMessage: String = "",
    var creditAmount: String = "",
    var cashAmount: String = ""
)
