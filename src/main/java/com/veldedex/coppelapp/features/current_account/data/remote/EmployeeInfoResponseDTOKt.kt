/*
 * Converts the wire payload into the domain EmployeeInfo by copying its four fields unchanged, so
 * the amounts stay strings.
 */
package com.veldedex.coppelapp.features.current_account.data.remote

import com.veldedex.coppelapp.features.current_account.domain.model.EmployeeInfo

fun EmployeeInfoDTO.toEmployeeInfo(): EmployeeInfo{
    return EmployeeInfo(
        errorCode = errorCode,
        userMessage = userMessage,
        creditAmount = creditAmount,
        cashAmount = cashAmount
    )

}
