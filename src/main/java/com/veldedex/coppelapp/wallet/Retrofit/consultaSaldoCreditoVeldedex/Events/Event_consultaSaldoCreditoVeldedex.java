package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Events;

import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.CreditBalanceCallback;
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.Response_consultaSaldoCreditoVeldedex;

/**
 * Event_consultaSaldoCreditoVeldedex.java
 * Event generado cuando llegó una respuesta al servidor de Veldedex.
 */

public class Event_consultaSaldoCreditoVeldedex {

    private Response_consultaSaldoCreditoVeldedex serverResponse;

    /**
     * The callback, when one is given, runs synchronously inside the constructor, after the field
     * is set, and each new event notifies it again.
     */
    public Event_consultaSaldoCreditoVeldedex(Response_consultaSaldoCreditoVeldedex serverResponse, CreditBalanceCallback creditBalanceCallback) {
        this.serverResponse = serverResponse;
        if (creditBalanceCallback != null) {
            creditBalanceCallback.onSuccessFetchCreditBalance(serverResponse);
        }
    }

    public Response_consultaSaldoCreditoVeldedex getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_consultaSaldoCreditoVeldedex serverResponse) {
        this.serverResponse = serverResponse;
    }
}
