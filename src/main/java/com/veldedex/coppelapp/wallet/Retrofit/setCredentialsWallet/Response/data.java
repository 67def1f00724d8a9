/*
 * Wraps the nested "response" object that Response_setCredentialsWallet exposes through getData(),
 * so callers reach the client fields via getData().getResponse().
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response;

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
