/*
 * Top-level SMS-confirmation reply. The result is reached through data and then response, while
 * meta holds the transaction details; absent keys leave fields null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelConfirmacionSMS {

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
