package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.GetCreditCardMovementsCallback;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.Response_bancoppelMovimientosTarjetaCredito;

public class Event_bancoppelMovimientosTarjetaCredito {

    private Response_bancoppelMovimientosTarjetaCredito response;

    /**
     * The callback fires inside this constructor, before the bus delivers the event to any
     * subscriber. The communicator posts an error event instead when the reply has no body.
     */
    public Event_bancoppelMovimientosTarjetaCredito (Response_bancoppelMovimientosTarjetaCredito response, GetCreditCardMovementsCallback callback){
        this.response = response;
        callback.onSuccessCreditCardMovements(response);
    }

    public Response_bancoppelMovimientosTarjetaCredito getServerResponse() {
        return response;
    }

    public void setServerResponse(Response_bancoppelMovimientosTarjetaCredito serverResponse) {
        this.response = serverResponse;
    }
}
