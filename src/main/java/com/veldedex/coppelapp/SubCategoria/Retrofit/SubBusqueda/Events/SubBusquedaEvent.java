/*
 * Carries a successful search reply on the bus. Creating the event immediately hands the reply to
 * the caller's callback.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.Events;

import com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.SubBusqueda_Callback;
import com.veldedex.coppelapp.home.model.response.CarouselResponse;

public class SubBusquedaEvent {
    private CarouselResponse serverResponse;

    public SubBusquedaEvent(CarouselResponse serverResponse, SubBusqueda_Callback callback) {
        this.serverResponse = serverResponse;
        // Success handling runs during construction, so a null callback throws here, and the reply
        // may itself be null.
        callback.onSuccessSubBusqueda(serverResponse);
    }

    public CarouselResponse getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(CarouselResponse serverResponse) {
        this.serverResponse = serverResponse;
    }
}
