/*
 * Top-level authentication reply decoded by Gson. The result sits under data, then response, then
 * datos, and meta holds the transaction details; any key missing from the JSON leaves its field
 * null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelAutenticar {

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
