/*
 * Top-level Gson model of the send-SMS reply: a data part holding the inner payload and a meta
 * part holding transaction details, each left null when its key is absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response;

import com.google.gson.annotations.SerializedName;

public class Response_aforeEnvioSMS {

    @SerializedName("data")
    public data data;

    @SerializedName("meta")
    public meta meta;

    public data getData() {
        return data;
    }

    public meta getMeta() {
        return meta;
    }

    public void setData(data data) {
        this.data = data;
    }

    public void setMeta(meta meta) {
        this.meta = meta;
    }
}
