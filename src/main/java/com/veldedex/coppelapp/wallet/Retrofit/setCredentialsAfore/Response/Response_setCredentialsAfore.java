/*
 * Top-level set-credentials reply: Gson fills meta and data from the matching JSON keys, and
 * either stays null when its key is missing.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response;

import com.google.gson.annotations.SerializedName;

public class Response_setCredentialsAfore {
    @SerializedName("meta")
    public meta meta;
    @SerializedName("data")
    public data data;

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
