/*
 * Carries a parsed credentials reply on the bus and reports it to the caller's callback as soon as
 * the event is built.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Events;

import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.Response_setCredentialsBancoppel;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.SetBankCredentialsCallback;

public class Event_setCredentialsBancoppel {

    private Response_setCredentialsBancoppel serverResponse;

    public Event_setCredentialsBancoppel(Response_setCredentialsBancoppel serverResponse, SetBankCredentialsCallback callback) {
        this.serverResponse = serverResponse;

        // Runs synchronously on the constructing thread, and callback must be non-null. Building
        // the event fires the callback even if the event is never posted.
        callback.onSuccessSetBankCredentials(serverResponse);
    }

    public Response_setCredentialsBancoppel getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_setCredentialsBancoppel serverResponse) {
        this.serverResponse = serverResponse;
    }
}
