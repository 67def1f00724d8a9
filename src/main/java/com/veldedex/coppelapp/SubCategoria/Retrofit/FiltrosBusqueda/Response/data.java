/*
 * Middle layer of the filter search reply, reached through ResponseFiltros.getData(); it holds the
 * response whose facetView list carries the filters.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response;

public class data {

    public response response;

    /**
     * The qualified type name separates the class response from the field of the same name.
     */
    public data(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.response response) {
        this.response = response;
    }

    public com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.response getResponse() {
        return response;
    }

    public void setResponse(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.response response) {
        this.response = response;
    }
}

/*
* Constructor
*
* Objetivo: Iniciar y setear los valores del JSON.
*
* Parametros:
*  -- response = Valores.
*
* */
