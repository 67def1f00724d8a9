/*
 * Holds a decoded authentication reply and passes it to the callback while the object is being
 * built, so constructing the event is what delivers the result.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.BankAuthenticateCallback;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.Response_bancoppelAutenticar;

public class Event_bancoppelAutenticar {

    private Response_bancoppelAutenticar ServerResponse;

    public Event_bancoppelAutenticar(Response_bancoppelAutenticar serverResponse, BankAuthenticateCallback callback) {
        this.ServerResponse = serverResponse;
        // This runs before any bus post of the event, and a null reply is handed on unchanged.
        callback.onSuccessBankAuthenticate(ServerResponse);
    }

    public Response_bancoppelAutenticar getServerResponse() {
        return ServerResponse;
    }

    public void setServerResponse(Response_bancoppelAutenticar serverResponse) {
        this.ServerResponse = serverResponse;
    }
}
