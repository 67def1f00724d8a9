/*
 * Wraps the inner response object under the JSON key "response"; it stays null when that key is
 * missing from the data object.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response;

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
