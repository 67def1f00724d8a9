/*
 * Holds the five string values of an SMS resend request: the customer number, phone, password and
 * udid passed to the constructor, plus env. Each field is public and also has a getter, and every
 * field except env has a setter.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response;

public class JSON_bancoppelReenvioSMS {

    public String numCteVeldedex;
    public String telBancoppel;
    public String password;
    public String udid;
    /**
     * Starts as an empty string, not null. No setter exists for it, so it changes only when the
     * public field is assigned directly.
     */
    public String env;


    public JSON_bancoppelReenvioSMS(String numCteVeldedex, String telBancoppel, String password, String udid) {
        this.numCteVeldedex=numCteVeldedex;
        this.telBancoppel=telBancoppel;
        this.password=password;
        this.udid=udid;
        env="";
    }



    public String getEnv() {
        return env;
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
}
