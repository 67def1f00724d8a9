/*
 * Top-level shape of the SSO token reply: Gson fills data and meta from the matching JSON keys,
 * leaving either one null if its key is missing.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelSetTokenSSO {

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
