package com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Events;

import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.ParamsWalletCallback;

/**
 * Delivers the failure to the callback as soon as it is constructed, before the event is posted.
 */
public class ErrorEvent {
    private int errorCode;
    private String errorMessage;

    public ErrorEvent(int errorCode, String errorMessage, ParamsWalletCallback callback) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        callback.onFailWalletParams(errorMessage);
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

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
