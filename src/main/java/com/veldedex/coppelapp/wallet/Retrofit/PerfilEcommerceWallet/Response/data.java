/*
 * Gson layer between the reply's "data" key and its "response" object; the only constructor takes
 * the response, and the setter can replace it later.
 */
package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response;

import com.google.gson.annotations.SerializedName;

public class data {
    @SerializedName("response")
    public response response;

    public data( response response ) {
        this.response = response;
    }

    public response getResponse() {
        return response;
    }

    public void setResponse(response response) {
        this.response = response;
    }
}
