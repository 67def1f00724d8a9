/*
 * Request body for SMS confirmation. Gson writes the customer number, phone and SMS code under
 * their annotated keys, plus env, and the setters allow values to be changed before sending.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_bancoppelConfirmacionSMS {

    @SerializedName("numCteVeldedex")
    public String numCteVeldedex;
    @SerializedName("telBancoppel")
    public String telBancoppel;
    @SerializedName("codigoSMS")
    public String codigoSMS;
    /**
     * This field has no annotation, so it is serialized under the key env. It is set only in the
     * constructor and has no setter.
     */
    public String env;

    public JSON_bancoppelConfirmacionSMS(String numCteVeldedex, String telBancoppel, String codigoSMS) {
        this.numCteVeldedex = numCteVeldedex;
        this.telBancoppel = telBancoppel;
        this.codigoSMS = codigoSMS;
        this.env = "";
    }

    public String getCodigoSMS() {
        return codigoSMS;
    }

    public String getEnv() {
        return env;
    }

    public String getNumCteVeldedex() {
        return numCteVeldedex;
    }

    public String getTelBancoppel() {
        return telBancoppel;
    }

    public void setCodigoSMS(String codigoSMS) {
        this.codigoSMS = codigoSMS;
    }

    public void setNumCteVeldedex(String numCteVeldedex) {
        this.numCteVeldedex = numCteVeldedex;
    }

    public void setTelBancoppel(String telBancoppel) {
        this.telBancoppel = telBancoppel;
    }
}
