/*
 * Carries a Response_aforeEnvioSMS as an event object and, at construction, passes that response
 * straight to an optional send-SMS callback, so the callback runs before the constructor returns
 * and before any code can post or read the event.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Events;

import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.Response_aforeEnvioSMS;
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.RetirementSavingsSendSMSCallback;

public class Event_aforeEnvioSMS {
    private Response_aforeEnvioSMS serverResponse;

    /**
     * The constructor reports success to the callback, when one is given, with this same response.
     */
    public Event_aforeEnvioSMS(Response_aforeEnvioSMS serverResponse, RetirementSavingsSendSMSCallback callback) {
        this.serverResponse = serverResponse;
        // A null callback just skips the notification.
        if (callback != null) {
            callback.onSuccessRetirementSavingsSendSMS(serverResponse);
        }
    }

    public Response_aforeEnvioSMS getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_aforeEnvioSMS serverResponse) {
        this.serverResponse = serverResponse;
    }
}
