/*
 * Receives a search outcome: the parsed CarouselResponse on success, or a failure message.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda;

import com.veldedex.coppelapp.home.model.response.CarouselResponse;

public interface BusquedaT_Callback {
    void onSuccessBusqueda(CarouselResponse body);
    void onFailBusqueda(String body);
}
