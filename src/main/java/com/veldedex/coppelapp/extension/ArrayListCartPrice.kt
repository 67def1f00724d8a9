package com.veldedex.coppelapp.extension

import com.veldedex.coppelapp.checkout.model.cart.CartPrice

/**
 * Only the first "Offer" price counts, cut to a whole number; none gives 0.
 */
fun ArrayList<CartPrice>.getDiscountPrice(): Int {
    this.forEach { if (it.usage == "Offer") return it.value.toDoubleOrZero().toInt() }
    return 0
}

fun ArrayList<CartPrice>.getDisplayPrice(): Int {
    this.forEach { if (it.usage == "Display") return it.value.toDoubleOrZero().toInt() }
    return 0
}
