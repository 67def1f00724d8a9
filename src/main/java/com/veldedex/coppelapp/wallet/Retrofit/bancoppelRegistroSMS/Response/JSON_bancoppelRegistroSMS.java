/*
 * Holds the four values passed to the constructor, stored as given without checks, plus env.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response;

/**
 * Body for the SMS registration call. Gson uses the field names as keys, so the phone goes out as
 * telBancoppel, unlike Request_banVeldedexSMS.
 */
public class JSON_bancoppelRegistroSMS{

    public String numCteVeldedex;
    public String telBancoppel;
    public String password;
    public String udid;
    /**
     * Set to an empty string, not null, and it has no setter. Gson's default writes non-null
     * fields and skips null ones, so env always appears in the body while any null field is left
     * out.
     */
    public String env;

    public JSON_bancoppelRegistroSMS(String numCteVeldedex,String telBancoppel,String password,String udid){
        this.numCteVeldedex=numCteVeldedex;
        this.telBancoppel=telBancoppel;
        this.password=password;
        this.udid=udid;
        env = "";
    }

    /**
     * env is the only field with a getter but no setter.
     */
    public String getEnv() {
        return env;
    }

    public void setNumCteVeldedex(String numCteVeldedex) {
        this.numCteVeldedex = numCteVeldedex;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTelBancoppel(String telBancoppel) {
        this.telBancoppel = telBancoppel;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getNumCteVeldedex() {
        return numCteVeldedex;
    }

    public String getPassword() {
        return password;
    }

    public String getTelBancoppel() {
        return telBancoppel;
    }

    public String getUdid() {
        return udid;
    }
}
