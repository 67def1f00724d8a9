/*
 * Top-level API envelope that pairs Meta with the employee data. Its toString returns the status.
 */
package com.veldedex.coppelapp.current_account.model

import com.veldedex.coppelapp.retrofit.Meta

data class EmployeeInfoResponse(
    var meta: Meta = Meta(),
    var data: EmployeeInfoData = EmployeeInfoData()
) {
    override fun toString(): String = meta.status
}
