/*
 * Wraps a wallet-validation reply as an event and forwards that reply to an optional callback, but
 * only during construction. The callback therefore runs before the constructor returns, so before
 * the caller can post or otherwise use the event. Replacing the reply later through the setter
 * changes what getServerResponse returns and triggers no further callback.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Events;

import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.Response_validaWalletAppVeldedex;
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.ValidateWalletAppCallback;

public class Event_validaWalletAppVeldedex {
    private Response_validaWalletAppVeldedex serverResponse;

    public Event_validaWalletAppVeldedex(Response_validaWalletAppVeldedex serverResponse, ValidateWalletAppCallback callback){
        this.serverResponse = serverResponse;
        // The response is passed on unchecked, even when null, to the callback when one is given.
        if (callback != null) {
            callback.onSuccessValidaWalletApp(serverResponse);
        }
    }

    public Response_validaWalletAppVeldedex getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_validaWalletAppVeldedex serverResponse) {
        this.serverResponse = serverResponse;
    }
}
