/*
 * Holds the client value for the SSO token call. Gson writes cliente under its annotated name and
 * env under its field name, and env starts as an empty string with no setter.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_bancoppelSetTokenSSO {
    @SerializedName("cliente")
    public String cliente;
    public String env;

    public JSON_bancoppelSetTokenSSO(String cliente) {
        this.cliente = cliente;
        this.env = "";
    }

    public String getCliente() {
        return cliente;
    }

    public String getEnv() {
        return env;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }
}
