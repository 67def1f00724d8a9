/*
 * Wraps the single "response" object of the balance reply; Gson sets the field directly, and
 * getResponse is null if that key is absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response;

import com.google.gson.annotations.SerializedName;

public class data {

    @SerializedName("response")
    public response response;

    public data(response response) {
        this.response = response;
    }

    public response getResponse() {
        return response;
    }


    public void setResponse(response response) {
        this.response = response;
    }
}
