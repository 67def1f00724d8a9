/*
 * Plain mutable record of an active agreement; implementing java.io.Serializable lets it pass
 * through Java object serialization.
 */
package com.veldedex.coppelapp.features.payment.domain.model

import java.io.Serializable

data class ActiveAgreement(
    var accountType:Int,
    var description: String,
    var type : Int,
    var date: String,
    var period: Int,
    var amount: Long,
    var userCreated:Long,
) : Serializable
