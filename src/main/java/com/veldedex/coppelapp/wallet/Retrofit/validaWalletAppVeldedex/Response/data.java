/*
 * Wraps the object under the JSON key response, one level below the reply's data key; the
 * one-argument constructor lets code build it by hand.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class data {



    @SerializedName("response")
    public response response;

    //region getters and setters
    public response getResponse() {
        return response;
    }

    public void setResponse(response response) {
        this.response = response;
    }

    public data( response response) {
        this.response = response;
    }
    //endregion
}
