/*
 * Wraps a set-credentials reply as an event object and, during construction only, hands that reply
 * to an optional callback. The reply stays readable and replaceable through the getter and setter,
 * but replacing it later never calls the callback again.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Events;

import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.Response_setCredentialsWallet;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.SetWalletCredentialsCallback;

public class Event_setCredentialsWallet {
    private Response_setCredentialsWallet serverResponse;

    public Event_setCredentialsWallet(Response_setCredentialsWallet data, SetWalletCredentialsCallback mListener){
        this.serverResponse = data;
        // A listener, when one is given, gets data itself, not this event.
        if (mListener != null) {
            mListener.onSuccessSetCredentialsWallet(data);
        }
    }

    public Response_setCredentialsWallet getServerResponse() {
        return serverResponse;
    }

    /**
     * Only changes what getServerResponse returns; the listener already received the original
     * reply in the constructor.
     */
    public void setServerResponse(Response_setCredentialsWallet serverResponse) {
        this.serverResponse = serverResponse;
    }
}
