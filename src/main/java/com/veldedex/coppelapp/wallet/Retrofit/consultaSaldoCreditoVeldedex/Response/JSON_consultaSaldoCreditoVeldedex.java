/*
 * Gson-mapped object carrying only cliente under that key, plus an unannotated env field that is
 * written by its own name. The constructor starts env empty, and no setter changes it afterward.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_consultaSaldoCreditoVeldedex {

    @SerializedName("cliente")
    public String cliente;

    public String env;

    public JSON_consultaSaldoCreditoVeldedex(String cliente) {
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
