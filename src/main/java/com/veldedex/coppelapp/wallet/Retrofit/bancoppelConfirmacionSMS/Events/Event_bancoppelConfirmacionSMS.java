/*
 * Wraps a decoded SMS-confirmation reply and invokes the callback's success method during
 * construction, so building the event delivers the result.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.BankSMSConfirmCallback;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response.Response_bancoppelConfirmacionSMS;

public class Event_bancoppelConfirmacionSMS {

    private Response_bancoppelConfirmacionSMS ServerResponse;

    public Event_bancoppelConfirmacionSMS(Response_bancoppelConfirmacionSMS serverResponse, BankSMSConfirmCallback callback) {
        this.ServerResponse = serverResponse;
        // The callback fires before the event reaches the bus, and a null reply is passed through
        // as given.
        callback.onSuccessBankSMSConfirm(ServerResponse);
    }

    public Response_bancoppelConfirmacionSMS getServerResponse() {
        return ServerResponse;
    }

    public void setServerResponse(Response_bancoppelConfirmacionSMS serverResponse) {
        this.ServerResponse = serverResponse;
    }
}
