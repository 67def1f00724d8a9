/*
 * Middle JSON layer that wraps EmployeeInfo under the field name response.
 */
package com.veldedex.coppelapp.current_account.model

data class EmployeeInfoData(
    var response: EmployeeInfo = EmployeeInfo()
)
