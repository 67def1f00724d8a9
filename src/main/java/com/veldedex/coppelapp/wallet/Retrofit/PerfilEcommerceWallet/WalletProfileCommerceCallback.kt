package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet

import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.Response_PerfilEcommerceWallet

/**
 * Both parameters are nullable, so implementations must handle a null response or message.
 */
interface WalletProfileCommerceCallback {
    fun onSuccessWalletCommerceProfile(response: Response_PerfilEcommerceWallet?)
    fun onFailWalletCommerceProfile(errorMessage: String?)
}
