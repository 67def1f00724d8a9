/*
 * Top-level Gson model of the validate-SMS reply, split into a data part with the payload and a
 * meta part with transaction details; either is null when missing.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response;

import com.google.gson.annotations.SerializedName;

public class Response_aforeValidaSMS {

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
