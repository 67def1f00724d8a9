/*
 * Carries a search response over the bus and, during construction, hands it to the caller's
 * success callback.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.Events;

import com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.BusquedaT_Callback;
import com.veldedex.coppelapp.home.model.response.CarouselResponse;

public class BusquedaEvent {

    private CarouselResponse serverResponse;

    public BusquedaEvent(CarouselResponse serverResponse, BusquedaT_Callback callback) {
        this.serverResponse = serverResponse;
        // This runs synchronously, so callback must be non-null; setServerResponse later does not
        // notify it again.
        callback.onSuccessBusqueda(serverResponse);
    }

    public CarouselResponse getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(CarouselResponse serverResponse) {
        this.serverResponse = serverResponse;
    }

}
