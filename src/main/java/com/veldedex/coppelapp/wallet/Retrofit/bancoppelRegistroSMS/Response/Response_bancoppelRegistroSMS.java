/*
 * Top level of the SMS registration reply, which Gson parses for the communicator. data leads to
 * response and then to datos, and meta holds the transaction id, status and elapsed time.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelRegistroSMS {

    @SerializedName("data")
    public data data;
    @SerializedName("meta")
    public meta meta;

    /**
     * The full package names refer to this package's own data and meta classes, not the resend
     * ones.
     */
    public com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.data getData() {
        return data;
    }

    public com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.meta getMeta() {
        return meta;
    }

    public void setData(com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.data data) {
        this.data = data;
    }

    public void setMeta(com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.meta meta) {
        this.meta = meta;
    }
}
