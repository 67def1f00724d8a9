/*
 * Holds the string Gson reads from the JSON key numero.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class bancoppel {


    @SerializedName("numero")
    public String numero;

}
