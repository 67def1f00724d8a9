/*
 * Carries order id, address id, order items, env and an optional store number, null by default.
 */
package com.veldedex.coppelapp.checkout.model

import java.util.ArrayList

data class DataGetDeliveryDate(
    var orderId:String = "",
    var addressId:String = "",
    var orderItem:ArrayList<DataOrderItem> = ArrayList(),
    var env:String = "",
    var storeNumber:String? = null
)
