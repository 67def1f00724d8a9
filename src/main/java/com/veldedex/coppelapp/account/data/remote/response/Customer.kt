/*
 * Carries a single customer identifier string with no JSON key renaming.
 */
package com.veldedex.coppelapp.account.data.remote.response

data class Customer(
    val customerID: String
)
