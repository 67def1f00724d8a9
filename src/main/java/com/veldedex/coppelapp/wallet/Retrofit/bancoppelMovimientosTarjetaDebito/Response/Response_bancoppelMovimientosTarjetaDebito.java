/*
 * Top-level envelope that Gson builds from the movements reply, holding the data and meta objects;
 * a key absent from the JSON leaves its field null, which callers descending into it must handle.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelMovimientosTarjetaDebito {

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
