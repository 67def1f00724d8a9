/*
 * Wraps a successful registration reply and passes it to the callback from inside the constructor.
 * As a result, the callback runs before the event reaches the bus, whether or not anyone
 * subscribes.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.BankRegisterSMSCallback;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.Response_bancoppelRegistroSMS;

public class Event_bancoppelRegistroSMS {

    private Response_bancoppelRegistroSMS serverResponse;

    public Event_bancoppelRegistroSMS(Response_bancoppelRegistroSMS serverResponse, BankRegisterSMSCallback callback) {
        this.serverResponse= serverResponse;

        // A null callback throws here, inside Retrofit's onResponse.
        callback.onSuccessBankRegisterSMS(this.serverResponse);
    }

    public Response_bancoppelRegistroSMS getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_bancoppelRegistroSMS serverResponse) {
        this.serverResponse = serverResponse;
    }

}
