/*
 * Receives the outcome of a filter request: the parsed ResponseFiltros on success, or a message
 * string on failure.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda;

import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.ResponseFiltros;

public interface FiltrosBusqueda_Callback {

    void onSuccessFiltrosBusqueda(ResponseFiltros body);
    void onFailFiltrosBusqueda(String body);

}
