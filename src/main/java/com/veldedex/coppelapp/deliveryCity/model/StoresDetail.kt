/*
 * Response wrapper holding an error code, a message and the store list.
 */
package com.veldedex.coppelapp.deliveryCity.model

data class StoresDetail(
    var errorCode:  String? = "",
    var userMessage:   String? = "",
    var stores: ArrayList<Store> = arrayListOf()
)
