/*
 * Pairs customer data with a Meta block from the retrofit package.
 */
package com.veldedex.coppelapp.session.domain.model.customer

import com.veldedex.coppelapp.retrofit.Meta

data class CustomerZenvotoResponse(
    val data: CustomerData,
    val meta: Meta
)
