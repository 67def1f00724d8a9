/*
 * Holds the single flag of the wallet-params reply; Gson matches it to the JSON key bMostrarAfore
 * by field name and leaves it false when the key is absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Response;

public class Response_paramsWallet {
    public boolean bMostrarAfore;

    public Response_paramsWallet(boolean bMostrarAfore) {
        this.bMostrarAfore = bMostrarAfore;
    }

    public boolean isbMostrarAfore() {
        return bMostrarAfore;
    }

    public void setbMostrarAfore(boolean bMostrarAfore) {
        this.bMostrarAfore = bMostrarAfore;
    }
}
