/*
 * Carries a successful wallet-params reply on the bus and, as a side effect of being built, passes
 * that reply to the caller's callback.
 */
package com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Events;

import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.ParamsWalletCallback;
import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Response.Response_paramsWallet;

public class Event_paramsWallet {
    private Response_paramsWallet serverResponse;

    /**
     * The callback must be non-null and runs synchronously here, before the event is posted.
     */
    public Event_paramsWallet(Response_paramsWallet serverResponse, ParamsWalletCallback callback) {
        this.serverResponse = serverResponse;

        callback.onSuccessWalletParams(serverResponse);
    }

    public Response_paramsWallet getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_paramsWallet serverResponse) {
        this.serverResponse = serverResponse;
    }
}
