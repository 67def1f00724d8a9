/*
 * Request body for the authentication call. Gson writes the four annotated fields, plus env, as
 * JSON keys, and the setters let callers replace values before the body is sent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_bancoppelAutenticar {

    @SerializedName("numCteVeldedex")
    public String numCteVeldedex;
    @SerializedName("telBancoppel")
    public String telBancoppel;
    @SerializedName("password")
    public String password;
    @SerializedName("udid")
    public String udid;
    /**
     * This field has no annotation, so Gson uses the field name env as its key. Only the
     * constructor sets it, and with no setter it keeps that value unless it is assigned directly.
     */
    public String env;

    public JSON_bancoppelAutenticar(String numCteVeldedex, String telBancoppel, String password, String udid) {
        this.numCteVeldedex = numCteVeldedex;
        this.telBancoppel = telBancoppel;
        this.password = password;
        this.udid = udid;
        this.env = "";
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
