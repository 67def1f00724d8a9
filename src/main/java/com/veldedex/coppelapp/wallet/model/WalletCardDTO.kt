/*
 * Card record pairing type, balance and account with a perfilEcommerce response, the one field
 * without a default, so callers must supply it; toString returns tipoTarjeta.
 */
package com.veldedex.coppelapp.wallet.model

import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.response

data class WalletCardDTO(
    var nTipoTarjeta: Int = 0,
    var tipoTarjeta: String = "",
    var saldoTarjeta: String = "",
    var cuenta: String = "",
    var src_tarjeta: Int = 0,
    var data:String="",
    var perfilEcommerce: response

){
    override fun toString(): String{
        return this.tipoTarjeta
    }

}
