/*
 * Wraps one statement response; its string form is that response's userMessage value.
 */
package com.veldedex.coppelapp.account.data.remote.response

import androidx.annotation.Keep

@Keep
data class AccountStatementData(
    var response: AccountStatement = AccountStatement()
)
{
    override fun toString(): String  = response.userMessage
}
