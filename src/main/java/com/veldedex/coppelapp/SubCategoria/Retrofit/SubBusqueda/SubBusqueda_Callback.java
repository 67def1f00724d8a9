/*
 * Receives search outcomes, and SubBusquedaEvent passes the parsed reply to onSuccessSubBusqueda
 * even when it is null.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda;

import com.veldedex.coppelapp.home.model.response.CarouselResponse;

public interface SubBusqueda_Callback {

    void onFailSubBusqueda(String failMessage);

    void onSuccessSubBusqueda(CarouselResponse response);

}
