/*
 * Root of the balance query reply: Gson fills meta and data from the keys of the same names, and
 * the balance rows sit under data.response.saldos.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response;

import com.google.gson.annotations.SerializedName;

public class Response_aforeConsultaSaldos {

    @SerializedName("meta")
    public meta meta;

    @SerializedName("data")
    public data data;

    /**
     * Returns null when the reply lacks this key, so check it before reading deeper.
     */
    public com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.meta getMeta() {
        return meta;
    }

    public com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.data getData() {
        return data;
    }

    public void setData(com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.data data) {
        this.data = data;
    }

    public void setMeta(com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.meta meta) {
        this.meta = meta;
    }
}
