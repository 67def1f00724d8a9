/*
 * Request body that Gson serializes: the customer number under numCteVeldedex plus an env field
 * that no code here sets to anything else.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_bancoppelPreRegistro {
    @SerializedName("numCteVeldedex")
    public String numCteVeldedex;
    public String env;

    public JSON_bancoppelPreRegistro(String numCteVeldedex) {
        this.numCteVeldedex = numCteVeldedex;
        // Starts as an empty string rather than null, so Gson writes the key instead of omitting
        // it.
        env = "";
    }

    public String getEnv() {
        return env;
    }

    public String getNumCteVeldedex() {
        return numCteVeldedex;
    }

    public void setNumCteVeldedex(String numCteVeldedex) {
        this.numCteVeldedex = numCteVeldedex;
    }
}
