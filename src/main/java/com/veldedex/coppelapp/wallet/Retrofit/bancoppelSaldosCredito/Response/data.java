/*
 * Wraps the "response" object inside the reply's data key; Gson sets the field directly without
 * running the constructor.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response;

import com.google.gson.annotations.SerializedName;

public class data

{
    @SerializedName("response")
    public response response;

    public data(response response)
    {
        this.response = response;
    }

    public response getResponse()
    {
        return response;
    }

    public void setResponse(response response)
    {
        this.response = response;
    }
}
