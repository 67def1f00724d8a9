/*
 * Result model of account creation; status starts empty until set.
 */
package com.veldedex.coppelapp.create_account.domain.model

data class CreateAccount(
    var status: String = "",
)
