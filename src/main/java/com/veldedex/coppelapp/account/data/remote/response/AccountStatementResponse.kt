/*
 * Top-level statement reply that pairs a meta block with the data wrapper; printing it yields the
 * meta status.
 */
package com.veldedex.coppelapp.account.data.remote.response

import androidx.annotation.Keep
import com.veldedex.coppelapp.retrofit.Meta

@Keep
data class AccountStatementResponse(
    var meta: Meta = Meta(),
    var data: AccountStatementData = AccountStatementData()

) {
    override fun toString(): String = meta.status
}
