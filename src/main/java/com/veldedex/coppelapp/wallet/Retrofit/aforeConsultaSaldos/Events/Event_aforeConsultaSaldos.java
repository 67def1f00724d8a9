package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Events;

import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.Response_aforeConsultaSaldos;
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.RetirementSavingsBalanceCallback;

public class Event_aforeConsultaSaldos {
    private Response_aforeConsultaSaldos serverResponse;

    /**
     * Building this event hands the response straight to the callback, when one is given, so
     * construction has a side effect. The field is set first.
     */
    public Event_aforeConsultaSaldos(Response_aforeConsultaSaldos serverResponse,
                                     RetirementSavingsBalanceCallback callback) {
        this.serverResponse = serverResponse;
        if (callback != null) {
            callback.onSuccessRetirementSavingsFetchBalance(serverResponse);
        }
    }

    public Response_aforeConsultaSaldos getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_aforeConsultaSaldos serverResponse) {
        this.serverResponse = serverResponse;
    }
}
