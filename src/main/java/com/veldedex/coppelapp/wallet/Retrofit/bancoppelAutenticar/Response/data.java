/*
 * Layer under the data key. Gson fills response by reflection without running the constructor, so
 * the field is null when the key is absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response;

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
