/*
 * Top-level Gson shape of the set-credentials reply, pairing the meta and data blocks; the empty
 * constructor leaves both null until Gson or a setter fills them.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response;

import com.google.gson.annotations.SerializedName;

public class Response_setCredentialsWallet {
    @SerializedName("meta")
    public meta meta;
    @SerializedName("data")
    public data data;

    public Response_setCredentialsWallet() {
    }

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
