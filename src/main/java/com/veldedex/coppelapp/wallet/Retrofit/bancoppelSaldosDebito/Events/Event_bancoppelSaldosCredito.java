/*
 * Carries a debit-balance server response and delivers it to the caller's callback the moment the
 * event is built, keeping the response for later reads.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.DebitCardBalancesCallback;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.Response_bancoppelSaldosDebito;

public class Event_bancoppelSaldosCredito {
	private Response_bancoppelSaldosDebito serverResponse;

    public Event_bancoppelSaldosCredito(Response_bancoppelSaldosDebito serverResponse, DebitCardBalancesCallback callback) {
        this.serverResponse = serverResponse;
        // This runs synchronously in the constructor, so the callback fires before anyone receives
        // the event, and a null callback throws here.
        callback.onSuccessDebitBalances(serverResponse);
    }

    public Response_bancoppelSaldosDebito getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_bancoppelSaldosDebito serverResponse) {
        this.serverResponse = serverResponse;
    }
}
