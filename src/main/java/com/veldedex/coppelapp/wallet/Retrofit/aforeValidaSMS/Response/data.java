/*
 * Binds the JSON key response to a nested response object; the field is null when that key is
 * absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response;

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
