/*
 * Bus event for a finished filter search: it stores the server reply and, when it is constructed,
 * hands that reply straight to the FiltrosBusqueda_Callback, so subscribers and the callback see
 * the same object.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Events;

import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.FiltrosBusqueda_Callback;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.ResponseFiltros;

public class FiltrosBusquedaEvent {

    private ResponseFiltros serverResponse;

    public FiltrosBusquedaEvent(ResponseFiltros jsonResponse,
                                FiltrosBusqueda_Callback callback) {
        this.serverResponse = jsonResponse;
        // The callback runs inside the constructor, before the event can be posted anywhere; a
        // null callback throws NullPointerException here.
        callback.onSuccessFiltrosBusqueda(jsonResponse);
    }

    public ResponseFiltros getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(ResponseFiltros serverResponse) {
        this.serverResponse = serverResponse;
    }
}
