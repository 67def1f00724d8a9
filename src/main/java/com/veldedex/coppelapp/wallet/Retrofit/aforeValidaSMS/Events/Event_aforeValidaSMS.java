package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Events;

import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response.Response_aforeValidaSMS;
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.RetirementSavingsValidateSMSCallback;

public class Event_aforeValidaSMS {
    private Response_aforeValidaSMS serverResponse;

    /**
     * The callback, when one is given, fires inside the constructor, before the event can be posted or seen by any
     * subscriber. The stored response is the same object that was passed in.
     */
    public Event_aforeValidaSMS(Response_aforeValidaSMS serverResponse, RetirementSavingsValidateSMSCallback callback) {
        this.serverResponse = serverResponse;
        if (callback != null) {
            callback.onSuccessRetirementSavingsValidateSMS(serverResponse);
        }
    }

    public Response_aforeValidaSMS getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_aforeValidaSMS serverResponse) {
        this.serverResponse = serverResponse;
    }
}
