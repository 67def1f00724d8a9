/*
 * Holds one string, read from and written to the "codigoSms" key; its casing differs from the
 * reply's "codigoSMSGenerado" key.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response;

import com.google.gson.annotations.SerializedName;

public class datos {

    @SerializedName("codigoSms")
    public String codigoSms;

    public datos(String codigoSms) {
        this.codigoSms = codigoSms;
    }

    public String getCodigoSms() {
        return codigoSms;
    }


    public void setCodigoSms(String codigoSms) {
        this.codigoSms = codigoSms;
    }
}
