/*
 * Top-level shape of the debit-balance reply: Gson fills data and meta from the matching JSON
 * keys, and either one stays null when its key is absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelSaldosDebito {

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
