package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet

import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.Response_PerfilEcommerceWallet

/**
 * The events pass the parsed response and a non-null message.
 */
interface WalletProfileCommerceCallback {
    fun onSuccessWalletCommerceProfile(response: Response_PerfilEcommerceWallet)
    fun onFailWalletCommerceProfile(errorMessage: String)
}
