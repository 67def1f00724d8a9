/*
 * Wraps an SMS-resend response for posting on the bus and, while it is being built, calls the
 * success callback directly with that response.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Events;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.ResendBankSMSCallback;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.Response_bancoppelReenvioSMS;

public class Event_bancoppelReenvioSMS {
    private Response_bancoppelReenvioSMS serverResponse;

    public Event_bancoppelReenvioSMS(Response_bancoppelReenvioSMS serverResponse, ResendBankSMSCallback resendBankSMSCallback){
        this.serverResponse = serverResponse;
        // Runs before the event is posted, so it fires with or without a bus subscriber; the
        // response may be null, and a null callback throws here.
        resendBankSMSCallback.onSuccessResendBankSMS(serverResponse);
    }

    public Response_bancoppelReenvioSMS getServerResponse() {
        return serverResponse;
    }

    /**
     * A later replacement does not reach the callback, which already got the original response.
     */
    public void setServerResponse(Response_bancoppelReenvioSMS serverResponse) {
        this.serverResponse = serverResponse;
    }
}
