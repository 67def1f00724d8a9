/*
 * Holds three Boolean account flags and a punctuality value stored as a String.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.model

data class VerifyAccount(
    val creditAge: Boolean,
    val punctuality: String,
    val situation: Boolean,
    val digitalClient: Boolean
)
