/*
 * Gson-mapped holder for a cliente string written under the key "cliente". env has no annotation,
 * so Gson uses its field name, and only the constructor assigns it.
 */
package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_PerfilEcommerceWallet {
    @SerializedName("cliente")
    public String cliente;

    public String env;

    public JSON_PerfilEcommerceWallet( String cliente ) {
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
