/*
 * One cart line in the purchase content JSON; Gson writes both fields, while toString shows only
 * the id.
 */
package com.veldedex.coppelapp.core.domain.facebook.model

data class FacebookPurchase(var id: String, var quantity: String) {
    override fun toString(): String {
        return id
    }
}
