/*
 * Wraps a successful add-card reply for the bus. While its constructor runs, it passes that reply
 * straight to the AddBankCardCallback, so the callback fires even when no bus subscriber is
 * registered.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.AddBankCardCallback;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.Response_bancoppelAgregarTarjeta;

public class Event_bancoppelAgregarTarjeta {

    private Response_bancoppelAgregarTarjeta serverResponse;

    public Event_bancoppelAgregarTarjeta(Response_bancoppelAgregarTarjeta response, AddBankCardCallback callback){
        serverResponse = response;
        // A null callback throws here, before the event ever reaches the bus.
        callback.onSuccessAddBankCard(serverResponse);
    }

    public Response_bancoppelAgregarTarjeta getServerResponse(){
        return serverResponse;
    }

    public void setServerResponse(Response_bancoppelAgregarTarjeta server){
        this.serverResponse = server;
    }
    
}
