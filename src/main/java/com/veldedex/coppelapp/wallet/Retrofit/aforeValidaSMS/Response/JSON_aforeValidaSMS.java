/*
 * Gson-mapped object built from codigosms and curp, each bound to the JSON key of the same name
 * and replaceable through its setter.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_aforeValidaSMS {

    @SerializedName("codigosms")
    public String codigosms;

    @SerializedName("curp")
    public String curp;

    /**
     * With no SerializedName, Gson uses the key env; the constructor sets it to an empty string
     * and no setter exists, so only direct field access changes it.
     */
    public String env;

    public JSON_aforeValidaSMS(String codigosms, String curp) {
        this.codigosms = codigosms;
        this.curp = curp;
        this.env = "";
    }

    public String getCodigosms() {
        return codigosms;
    }

    public String getCurp() {
        return curp;
    }

    public String getEnv() {
        return env;
    }

    public void setCodigosms(String codigosms) {
        this.codigosms = codigosms;
    }

    public void setCurp(String curp) {
        this.curp = curp;
    }
}
