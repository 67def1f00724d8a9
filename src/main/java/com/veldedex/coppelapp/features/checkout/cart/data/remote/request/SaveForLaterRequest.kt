/*
 * Request body carrying items for the list named by list, "forlater" unless set otherwise.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.request

data class SaveForLaterRequest (
    var list: String = "forlater",
    var item: ArrayList<SaveForLaterProduct> = ArrayList(),
    var env:String = ""
)
