package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Events;

import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.Response_setCredentialsAfore;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.SetRetirementCredentialsCallback;

public class Event_setCredentialsAfore {

    private Response_setCredentialsAfore serverResponse;

    /**
     * The callback, when one is given, runs inside this constructor, before posting, so it is
     * called even when nothing subscribes. serverResponse is passed on unchecked, null included.
     */
    public Event_setCredentialsAfore(Response_setCredentialsAfore serverResponse, SetRetirementCredentialsCallback callback) {
        this.serverResponse = serverResponse;

        if (callback != null) {
            callback.onSuccessSetRetirementSavingsCredentials(serverResponse);
        }
    }

    public Response_setCredentialsAfore getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_setCredentialsAfore serverResponse) {
        this.serverResponse = serverResponse;
    }
}
