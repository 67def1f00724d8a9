/*
 * Top of the filter search reply: data leads through response to the facetView list, where each
 * facetView carries its entry options, while meta holds the transaction id, status and elapsed
 * time.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response;

public class ResponseFiltros {
    public data data;
    public meta meta;

    /**
     * The package-qualified type names keep the classes data and meta apart from the fields and
     * parameters that share their names; both values are stored as given, without null checks.
     */
    public ResponseFiltros(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.data data,
                           com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.meta meta) {
        this.data = data;
        this.meta = meta;
    }

    public com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.data getData() {
        return data;
    }

    public meta getMeta() {
        return meta;
    }

    public void setData(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.data data) {
        this.data = data;
    }

    public void setMeta(meta meta) {
        this.meta = meta;
    }
}

/*
* Constructor
*
* Objetivo: Iniciar y setear los valores del JSON.
*
* Parametros:
*  -- data = Valores.
*  -- meta = Valores.
*
* */
