package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the cliente object found at data.response.cliente.
 */
public class response {


    @SerializedName("cliente")
    public cliente cliente;
}
