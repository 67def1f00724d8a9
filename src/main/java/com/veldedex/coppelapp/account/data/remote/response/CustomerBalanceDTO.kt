/*
 * Top-level envelope that pairs the credit data with a Meta block, both defaulted.
 */
package com.veldedex.coppelapp.account.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class CustomerBalanceDTO(
    val data: CustomerDataDTO = CustomerDataDTO(),
    val meta: Meta = Meta()
)
