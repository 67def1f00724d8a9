/*
 * Holds the bError flag and a single saldoCredito read from the JSON key data. The constructor
 * stores its saldoCredito argument in the field named data. As a boxed Boolean, bError stays null
 * when its key is absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class response {

    @SerializedName("bError")
    public Boolean bError;

    @SerializedName("data")
    public saldoCredito data;

    public response(Boolean bError, saldoCredito saldoCredito) {
        this.bError = bError;
        data = saldoCredito;
    }

    public saldoCredito getData() {
        return data;
    }

    public Boolean getbError() {
        return bError;
    }

    public void setData(saldoCredito data) {
        this.data = data;
    }

    public void setbError(Boolean bError) {
        this.bError = bError;
    }
}
