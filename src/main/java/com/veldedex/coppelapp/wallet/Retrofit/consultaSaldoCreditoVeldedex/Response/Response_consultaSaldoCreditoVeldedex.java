/*
 * Top-level shape of the balance reply, laid out like the movements reply but built from this
 * package's own meta and data classes. Both fields stay null when their keys are missing.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Response_consultaSaldoCreditoVeldedex.java
 * Objeto en formato JSON que regresa el Servidor de Veldedex.
 */

public class Response_consultaSaldoCreditoVeldedex {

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
