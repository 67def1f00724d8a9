/*
 * Top-level shape Gson fills from the pre-registration reply: a data object holding the inner
 * response, and a meta object; either stays null if its key is absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelPreRegistro {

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
