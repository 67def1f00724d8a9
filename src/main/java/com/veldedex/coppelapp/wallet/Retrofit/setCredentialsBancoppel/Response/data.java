/*
 * Wraps the nested response object, so the error flag is read as
 * getData().getResponse().getbError().
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response;

import com.google.gson.annotations.SerializedName;

public class data {

    @SerializedName("response")
    public response response;


    /**
     * Gson skips this constructor when parsing, because the class has no no-argument constructor.
     * It sets the field directly instead.
     */
    public data(com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.response response) {
        this.response = response;
    }

    public com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.response getResponse() {
        return response;
    }

    public void setResponse(com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.response response) {
        this.response = response;
    }

}
