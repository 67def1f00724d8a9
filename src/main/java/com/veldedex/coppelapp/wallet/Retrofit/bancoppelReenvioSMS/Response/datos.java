/*
 * Holds the codigoSms string read under the JSON key of the same name. It stays a string, and no
 * format check is made.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response;

import com.google.gson.annotations.SerializedName;

public class datos {
    @SerializedName("codigoSms")
    public String codigoSms;


    public datos(String codigoSms) {
        this.codigoSms=codigoSms;
    }

    public String getCodigoSms() {
        return codigoSms;
    }

    public void setCodigoSms(String codigoSms) {
        this.codigoSms = codigoSms;
    }
}
