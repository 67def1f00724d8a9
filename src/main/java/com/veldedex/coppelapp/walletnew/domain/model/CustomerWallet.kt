/*
 * Domain model pairing a customer value with a retirement savings value, both Strings.
 */
package com.veldedex.coppelapp.walletnew.domain.model

data class CustomerWallet(
    val customer: String = "",
    val retirementSavings: String = ""
)
