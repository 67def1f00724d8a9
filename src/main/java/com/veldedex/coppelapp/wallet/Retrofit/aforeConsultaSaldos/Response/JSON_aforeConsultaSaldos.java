/*
 * Balance query request body: Gson writes strcurp under "strcurp" and env under its own field
 * name, because env carries no annotation.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_aforeConsultaSaldos {
    @SerializedName("strcurp")
    public String strcurp;
    public String env;

    public JSON_aforeConsultaSaldos(String strcurp){

        this.strcurp = strcurp;
        // Set to a non-null value so that Gson, which skips null fields by default, still writes
        // env.
        this.env = "";
    }

    public String getEnv() {
        return env;
    }

    public String getStrcurp() {
        return strcurp;
    }

    public void setStrcurp(String strcurp) {
        this.strcurp = strcurp;
    }
}
