package com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Carries the same data with explicit JSON keys. The phone key is telBanVeldedex with a capital C,
 * and there is no env. Gson's defaults leave null fields out.
 */
public class Request_banVeldedexSMS {
    @SerializedName("numCteVeldedex")
    public String numCteVeldedex;
    @SerializedName("telBanVeldedex")
    public String telBanVeldedex;
    @SerializedName("password")
    public String password;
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
