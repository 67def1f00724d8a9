/*
 * Wraps the single response object found under the data key. The field stays null when the reply
 * has no response key.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response;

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
