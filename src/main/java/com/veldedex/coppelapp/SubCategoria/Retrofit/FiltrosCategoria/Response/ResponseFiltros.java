/*
 * Top level of a filter reply. data leads through data, response, facetView and entry down to the
 * individual filter options, and meta carries the transaction status.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response;

public class ResponseFiltros {
    /**
     * The field names data and meta match both the JSON keys and the class names, which is why the
     * signatures below spell out the full package names.
     */
    public data data;
    public meta meta;

    public ResponseFiltros(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.data data, com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.meta meta) {
        this.data = data;
        this.meta = meta;
    }

    public com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.data getData() {
        return data;
    }

    public com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.meta getMeta() {
        return meta;
    }

    public void setData(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.data data) {
        this.data = data;
    }

    public void setMeta(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.meta meta) {
        this.meta = meta;
    }
}
