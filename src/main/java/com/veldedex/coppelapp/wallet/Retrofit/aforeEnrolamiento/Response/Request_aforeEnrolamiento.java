/*
 * Four-string request body with no explicit constructor, so an instance starts with every field
 * null and is filled through the setters. Gson writes each field under its annotated key.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response;

import com.google.gson.annotations.SerializedName;

public class Request_aforeEnrolamiento {

    /**
     * Gson omits null fields by default, so any setter that is never called drops its key from the
     * body entirely.
     */
    @SerializedName("password")
    public String password;

    @SerializedName("numCteVeldedex")
    public String numCteVeldedex;

    @SerializedName("telBanVeldedex")
    public String telBanVeldedex;

    @SerializedName("udid")
    public String udid;

    public String getNumCteVeldedex() {
        return numCteVeldedex;
    }

    public String getPassword() {
        return password;
    }

    public String getTelBanVeldedex() {
        return telBanVeldedex;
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

    public void setTelBanVeldedex(String telBanVeldedex) {
        this.telBanVeldedex = telBanVeldedex;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
