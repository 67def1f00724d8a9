/*
 * Groups orderId, cybstoken and env as mutable strings that default to empty.
 */
package com.veldedex.coppelapp.checkout.model.cards

data class DeleteCardToken(
    var orderId: String = "",
    var cybstoken: String = "",
    var env: String = ""
)
