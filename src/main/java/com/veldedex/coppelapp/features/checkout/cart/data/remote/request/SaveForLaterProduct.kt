/*
 * Item for SaveForLaterRequest; quantity is an Int here, and every field must be given.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.request

class SaveForLaterProduct (
    var productId: String,
    var partNumber: String,
    var quantity: Int
)
