/*
 * Top-level reply of the add-card call as parsed by Gson, split into a data part and a meta part.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelAgregarTarjeta {
    @SerializedName("data")
    public data data;
    @SerializedName("meta")
    public meta meta;

    /**
     * Returns null when the JSON has no data key, because Gson leaves absent fields unset.
     */
    public com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.data getData() {
        return data;
    }

    public com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.meta getMeta() {
        return meta;
    }

    public void setData(com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.data data) {
        this.data = data;
    }

    public void setMeta(com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.meta meta) {
        this.meta = meta;
    }
}
