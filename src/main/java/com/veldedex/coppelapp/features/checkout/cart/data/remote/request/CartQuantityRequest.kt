/*
 * Cart-count request whose userId defaults to the stored preference, read on construction.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.request

import com.veldedex.coppelapp.helpers.Helpers

data class CartQuantityRequest(val userId: String = Helpers.getPrefe("userId", ""), val env: String = "")
