/*
 * Wraps the balance response read from the JSON key response. The constructor, getter and setter
 * all name that class by its full package path, which ties it to this package's response rather
 * than the movements one.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class data {

    @SerializedName("response")
    public response response;

    public data(com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.response response) {
        this.response = response;
    }

    public com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.response getResponse() {
        return response;
    }

    public void setResponse(com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.response response) {
        this.response = response;
    }
}
