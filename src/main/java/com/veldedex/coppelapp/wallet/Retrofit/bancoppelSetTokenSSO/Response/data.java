/*
 * Middle layer of the SSO reply, holding the inner response under the JSON key response; Gson
 * fills it, or the constructor sets it directly.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response;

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
