/*
 * Holds one shipment's promise date, status entries, products, guide, link, sender and delivery
 * details in mutable fields that default to empty strings and lists.
 */
package com.veldedex.coppelapp.orders.model

data class Article(
    var promiseDate: String = "",
    var status: ArrayList<ProductStatus> = arrayListOf(),
    var products: ArrayList<ProductDetail> = arrayListOf(),
    var guide: String = "",
    var link: String = "",
    var sender: String = "",
    var typeDelivery: String = "",
    var statusDelivery: String = "",
    var promiseDateGroup: String = "",
    var contact: String = "",
    var address: String = "") {

    /**
     * Any string conversion shows only the promise date, not the generated text listing every
     * field.
     */
    override fun toString(): String {
        return promiseDate
    }

}
