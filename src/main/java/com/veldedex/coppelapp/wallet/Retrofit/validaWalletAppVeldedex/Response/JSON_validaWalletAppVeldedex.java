/*
 * Gson-mapped holder of a client identifier and an env string whose JSON key is just its field
 * name.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_validaWalletAppVeldedex {

    @SerializedName("cliente")
    public String cliente;
    public String env ;


    public JSON_validaWalletAppVeldedex(String cliente) {
        this.cliente = cliente;
        // env starts as an empty string, not null, so default Gson still writes the key.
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
