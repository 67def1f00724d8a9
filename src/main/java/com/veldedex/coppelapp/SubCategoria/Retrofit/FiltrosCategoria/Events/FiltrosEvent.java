/*
 * Bus event for a successful category filter call, which carries the server reply for subscribers.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Events;

import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Filtros_Callback;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.ResponseFiltros;

public class FiltrosEvent{

    private ResponseFiltros serverResponse;

    public FiltrosEvent(ResponseFiltros jsonResponse,
                        Filtros_Callback callback) {
        this.serverResponse = jsonResponse;
        // The callback fires during construction, before the event reaches the bus, and gets the
        // reply exactly as given, including null.
        callback.onSuccessFiltros(jsonResponse);
    }

    public ResponseFiltros getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(ResponseFiltros serverResponse) {
        this.serverResponse = serverResponse;
    }
}
