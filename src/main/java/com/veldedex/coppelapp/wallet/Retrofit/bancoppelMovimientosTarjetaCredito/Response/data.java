/*
 * Wraps the reply's "response" object; callers reach the movement list through
 * getResponse().datos.movimientosCredito, and any step may be null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response;

import com.google.gson.annotations.SerializedName;

public class data {
    @SerializedName("response")
    public response response;

    public data(response response){
        this.response = response;
    }

    public response getResponse() {
        return response;
    }

    public void setResponse(response response) {
        this.response = response;
    }
}
