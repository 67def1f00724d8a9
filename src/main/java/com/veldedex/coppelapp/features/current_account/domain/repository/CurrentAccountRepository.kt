/*
 * Domain contract for fetching employee info, returning the remote response DTO rather than a
 * domain model.
 */
package com.veldedex.coppelapp.features.current_account.domain.repository

import com.veldedex.coppelapp.features.current_account.data.remote.EmployeeInfoResponseDTO

interface CurrentAccountRepository {

    suspend fun callEmployeeInfo()
            : EmployeeInfoResponseDTO
}
