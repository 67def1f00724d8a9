/*
 * Top level of the movements reply: Gson fills data and meta from the keys of the same names, and
 * leaves either one null when its key is missing.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelMovimientosTarjetaCredito {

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
