/*
 * Wrapper that maps the JSON key response onto a response object, which stays null when the key is
 * missing.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response;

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
