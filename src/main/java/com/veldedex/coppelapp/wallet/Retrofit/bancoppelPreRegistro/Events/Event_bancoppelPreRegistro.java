/*
 * Wraps a pre-registration response for posting on the bus and, while it is being built, calls the
 * success callback directly with that response.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.BankPreRegisterCallback;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response.Response_bancoppelPreRegistro;

public class Event_bancoppelPreRegistro {
    private Response_bancoppelPreRegistro serverResponse;

    public Event_bancoppelPreRegistro(Response_bancoppelPreRegistro serverResponse, BankPreRegisterCallback bankPreRegisterCallback){
        this.serverResponse = serverResponse;
        // The callback fires before the event is posted, so it runs even with no bus subscriber; a
        // null callback throws NullPointerException here.
        bankPreRegisterCallback.onSuccessBankPreRegister(serverResponse);
    }

    public Response_bancoppelPreRegistro getServerResponse() {
        return serverResponse;
    }

    /**
     * Replacing the response later does not reach the callback, which already got the original.
     */
    public void setServerResponse(Response_bancoppelPreRegistro serverResponse) {
        this.serverResponse = serverResponse;
    }
}
