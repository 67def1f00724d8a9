/*
 * Abstracts the suspending remote call that creates a mail account from a request body and returns
 * the response DTO.
 */
package com.veldedex.coppelapp.create_account.domain.repository

import com.veldedex.coppelapp.create_account.data.remote.request.CreateAccountRequest
import com.veldedex.coppelapp.create_account.data.remote.response.CreateAccountResponseDto

interface CreateAccountRepository {
    suspend fun createMailAccount(body: CreateAccountRequest): CreateAccountResponseDto.CreateAccountDto
}
