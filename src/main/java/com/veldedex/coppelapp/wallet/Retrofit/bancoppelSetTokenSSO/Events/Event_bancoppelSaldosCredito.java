/*
 * Carries the SSO token reply and passes it to the caller's callback as soon as the event is
 * constructed, keeping it for later reads.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.Response_bancoppelSetTokenSSO;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.SetTokenSSOCallback;

public class Event_bancoppelSaldosCredito {
	private Response_bancoppelSetTokenSSO serverResponse;

    public Event_bancoppelSaldosCredito(Response_bancoppelSetTokenSSO serverResponse, SetTokenSSOCallback callback) {
        this.serverResponse = serverResponse;
        // The callback fires synchronously here, before the event is posted to the bus.
        callback.onSuccessSetTokenSSO(serverResponse);
    }

    public Response_bancoppelSetTokenSSO getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_bancoppelSetTokenSSO serverResponse) {
        this.serverResponse = serverResponse;
    }
}
