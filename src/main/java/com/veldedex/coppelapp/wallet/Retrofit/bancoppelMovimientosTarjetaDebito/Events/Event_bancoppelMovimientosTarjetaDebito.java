/*
 * Carries a parsed debit movements response across the bus; creating it also delivers that
 * response to the caller's success callback.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.GetDebitCardMovementsCallback;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.Response_bancoppelMovimientosTarjetaDebito;

public class Event_bancoppelMovimientosTarjetaDebito {
    private Response_bancoppelMovimientosTarjetaDebito serverResponse;

    /**
     * The callback fires synchronously inside the constructor, before the event is posted, so it
     * runs even if no bus subscriber exists; a null callback throws here.
     */
    public Event_bancoppelMovimientosTarjetaDebito(Response_bancoppelMovimientosTarjetaDebito serverResponse, GetDebitCardMovementsCallback callback) {
        this.serverResponse = serverResponse;
        callback.onSuccessDebitCardMovements(serverResponse);
    }

    public Response_bancoppelMovimientosTarjetaDebito getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_bancoppelMovimientosTarjetaDebito serverResponse) {
        this.serverResponse = serverResponse;
    }
}
