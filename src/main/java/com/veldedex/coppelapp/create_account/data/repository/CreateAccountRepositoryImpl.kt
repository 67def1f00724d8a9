/*
 * Implements the domain repository by forwarding each request unchanged to the Retrofit API and
 * handing back only the inner account result.
 */
package com.veldedex.coppelapp.create_account.data.repository

import com.veldedex.coppelapp.create_account.data.remote.request.CreateAccountRequest
import com.veldedex.coppelapp.create_account.data.remote.response.CreateAccountResponseDto
import com.veldedex.coppelapp.create_account.domain.repository.CreateAccountRepository

import javax.inject.Inject

class CreateAccountRepositoryImpl @Inject constructor(
    private val createAccountApi: CreateAccountApi
) : CreateAccountRepository {

    /**
     * Only data.response is returned, so the meta block is dropped here, and any network or
     * parsing exception from the suspend call reaches the caller.
     */
    override suspend fun createMailAccount(request: CreateAccountRequest): CreateAccountResponseDto.CreateAccountDto {
        return createAccountApi.createMailAccount(request).data.response
    }
}
