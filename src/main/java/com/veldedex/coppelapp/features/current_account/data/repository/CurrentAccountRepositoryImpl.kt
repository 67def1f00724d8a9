/*
 * Implements the domain repository by handing each call straight to the injected Retrofit API and
 * returning the raw response DTO.
 */
package com.veldedex.coppelapp.features.current_account.data.repository

import com.veldedex.coppelapp.features.current_account.data.remote.EmployeeInfoResponseDTO
import com.veldedex.coppelapp.features.current_account.domain.repository.CurrentAccountRepository
import javax.inject.Inject

class CurrentAccountRepositoryImpl @Inject constructor(
    private val api: CurrentAccountApi
) : CurrentAccountRepository {

    override suspend fun callEmployeeInfo(): EmployeeInfoResponseDTO {
        // Exceptions are not caught here; they reach GetEmployeeInfoUseCase, which maps them to
        // error codes.
        return api.callEmployeeInfo()
    }
}
