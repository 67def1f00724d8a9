/*
 * Implements the domain AccountRepository by delegating to the injected AccountApi. It wraps a
 * bare customer id in a Customer body and unwraps the statement response down to its data.response
 * payload. Exceptions from the network calls are not caught here, so they reach the caller.
 */
package com.veldedex.coppelapp.account.data.repository

import com.veldedex.coppelapp.account.data.remote.request.AccountStatementBody
import com.veldedex.coppelapp.account.data.remote.response.AccountStatement
import com.veldedex.coppelapp.account.data.remote.response.Customer
import com.veldedex.coppelapp.account.data.remote.response.CustomerBalanceDTO
import com.veldedex.coppelapp.account.domain.repository.AccountRepository
import javax.inject.Inject

class AccountRepositoryImpl @Inject constructor(
    private val accountApi: AccountApi,
) : AccountRepository {

    /**
     * Any failure from the API call is thrown before the nested data and response fields are read.
     */
    override suspend fun callAccountStatement(body: AccountStatementBody): AccountStatement =
        accountApi.callAccountStatement(body).data.response

    override suspend fun callCustomerBalance(customerId: String): CustomerBalanceDTO {
        return accountApi.callCustomerBalance(Customer(customerId))
    }
}
