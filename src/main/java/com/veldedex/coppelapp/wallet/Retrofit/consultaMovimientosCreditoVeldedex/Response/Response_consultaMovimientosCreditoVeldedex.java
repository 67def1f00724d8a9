/*
 * Top-level shape of the movements reply. It holds a meta object with transaction details and a
 * data object that wraps the response. Gson leaves either field null when the JSON lacks that key.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Response_consultaMovimientosCreditoVeldedex.java
 * Objeto en formato JSON que regresa el Servidor de Veldedex.
 */

public class Response_consultaMovimientosCreditoVeldedex {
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
