package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Events;

import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.Response_PerfilEcommerceWallet;
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.WalletProfileCommerceCallback;

public class Event_PerfilEcommerceWallet {
    private Response_PerfilEcommerceWallet serverResponse;

    /**
     * Constructing this event delivers the response to the callback, when one is given,
     * immediately, so creation and notification cannot be separated.
     */
    public Event_PerfilEcommerceWallet(Response_PerfilEcommerceWallet serverResponse, WalletProfileCommerceCallback mCallback)
    {
        this.serverResponse = serverResponse;
        // serverResponse is stored before the callback runs.
        if (mCallback != null) {
            mCallback.onSuccessWalletCommerceProfile(this.serverResponse);
        }
    }

    public Response_PerfilEcommerceWallet getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(Response_PerfilEcommerceWallet serverResponse) {
        this.serverResponse = serverResponse;
    }
}
