/*
 * Gson-mapped holder of a client value under the JSON key "cliente"; env is filled by the
 * constructor and has no setter, so only direct writes to the public field change it.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_setCredentialsWallet {
    @SerializedName("cliente")
    public String cliente;
    public String env;

    public JSON_setCredentialsWallet(String cliente) {
        this.cliente = cliente;
        env = "";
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
