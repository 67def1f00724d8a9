/*
 * Gson target for the reply's data object, whose only member is the nested response; Gson builds
 * it without calling this constructor.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response;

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
