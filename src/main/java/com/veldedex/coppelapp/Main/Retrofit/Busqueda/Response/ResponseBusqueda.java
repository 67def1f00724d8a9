/*
 * Top-level search reply. It pairs a data payload, which wraps the response and its suggestion
 * views, with a meta block holding the transaction id, status and elapsed time.
 */
package com.veldedex.coppelapp.Main.Retrofit.Busqueda.Response;

public class ResponseBusqueda {
    public data data;
    public meta meta;

    public ResponseBusqueda(data data, meta meta) {
        this.data = data;
        this.meta = meta;
    }

//region get-set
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
//endregion
}
