/*
 * Mutable payload: store, product, part number, quantity, city and env default to empty strings,
 * while the remaining customer and payment fields stay null until assigned.
 */
package com.veldedex.coppelapp.onClickPurchase.model

data class OnClickPurchaseBody(
    var storeId : String = "",
    var iCliente : String? = null,
    var iTipoOpcion : String? = null,
    var employee : Boolean? = null,
    var iPagoInicialCliente : String? = null,
    var iPlazo : String? = null,
    var productId : String = "",
    var partNumber : String = "",
    var quantity : String = "",
    var digital: String? = null,
    var fechaNacimiento: String? = null,
    var cityId : String = "",
    var env : String = ""
) {
    /**
     * Replaces the generated data-class text, so an instance prints as storeId alone.
     */
    override fun toString(): String {
        return "$storeId"
    }
}
