/*
 * Carries a product search response, and its constructor immediately passes that response to the
 * callback's success method. Creating the event is therefore what delivers the result, and this
 * happens before the event is posted to the bus.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.Events;

import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.ProductosSubCategoria_Callback;
import com.veldedex.coppelapp.home.model.response.CarouselResponse;

public class MasVendidoEvent {
    private CarouselResponse ServerResponse;

    public MasVendidoEvent(CarouselResponse body, ProductosSubCategoria_Callback callback) {
        ServerResponse = body;
        callback.onSuccessProductosSub(ServerResponse);
    }

    public CarouselResponse getServerResponse() {
        return ServerResponse;
    }

    public void setServerResponse(CarouselResponse serverResponse) {
        ServerResponse = serverResponse;
    }
}
