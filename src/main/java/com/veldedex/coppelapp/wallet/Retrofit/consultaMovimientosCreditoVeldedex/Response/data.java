/*
 * Wraps the response object that Gson reads from the JSON key response. The constructor stores it
 * directly, and the getter and setter name the same class by its fully qualified path.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class data {

    @SerializedName("response")
    public response response;

    public data(response response) {
        this.response = response;
    }

    public com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.response getResponse() {
        return response;
    }

    public void setResponse(com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.response response) {
        this.response = response;
    }
}
