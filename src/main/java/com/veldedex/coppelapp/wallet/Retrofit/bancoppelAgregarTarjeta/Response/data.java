/*
 * Gson target for the data object of the add-card reply, holding only its nested response.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response;

import com.google.gson.annotations.SerializedName;

public class data {

    @SerializedName("response")
    public com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.response response;

    /**
     * Gson can build this class without running this constructor, so a parsed instance is filled
     * from the JSON alone.
     */
    public data(com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.response response) {
        this.response = response;
    }

    public com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.response getResponse() {
        return response;
    }

    public void setResponse(com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.response response) {
        this.response = response;
    }
}
