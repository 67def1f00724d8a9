/*
 * Declares the suspending remote calls the account use cases rely on: one returns an account
 * statement for a request body, the other a customer's balance.
 */
package com.veldedex.coppelapp.account.domain.repository

import com.veldedex.coppelapp.account.data.remote.request.AccountStatementBody
import com.veldedex.coppelapp.account.data.remote.response.AccountStatement
import com.veldedex.coppelapp.account.data.remote.response.CustomerBalanceDTO

interface AccountRepository {

    suspend fun callAccountStatement(
        body: AccountStatementBody
    ): AccountStatement

    suspend fun callCustomerBalance(
        customerId: String
    ): CustomerBalanceDTO
}
