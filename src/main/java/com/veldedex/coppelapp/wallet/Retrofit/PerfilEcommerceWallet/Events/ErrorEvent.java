/*
 * Holds an integer error code and a message for a failed wallet commerce profile request. Only the
 * message goes to the callback, so the code is read only through getErrorCode.
 */
package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Events;

import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.WalletProfileCommerceCallback;

/**
 * Delivers the failure to the callback as soon as it is constructed, before the event is posted.
 */
public class ErrorEvent {
    private int errorCode;
    private String errorMessage;

    public ErrorEvent(int errorCode, String errorMessage, WalletProfileCommerceCallback callback) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        // A null callback throws NullPointerException here, so construction fails and no event is
        // returned.
        callback.onFailWalletCommerceProfile(errorMessage);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Replacing the message afterwards does not notify the callback again.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
