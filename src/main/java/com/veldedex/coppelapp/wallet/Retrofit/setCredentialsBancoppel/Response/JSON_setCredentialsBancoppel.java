/*
 * Request body for the credentials call. Gson writes its three public fields under the keys
 * cliente, bancoppel and env, and by default it omits any field that is null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.dato;
import com.google.gson.annotations.SerializedName;

public class JSON_setCredentialsBancoppel {


    @SerializedName("cliente")
    public String cliente;

    @SerializedName("bancoppel")
    public dato bancoppel;

    /**
     * Has no annotation, so Gson uses the field name env as the key. The constructor sets it to an
     * empty string, and no setter changes it.
     */
    public String env;



    public JSON_setCredentialsBancoppel(String cliente, dato bancoppel) {

        this.cliente = cliente;
        this.bancoppel = bancoppel;
        this.env = "";

    }

    public dato getBancoppel() {
        return bancoppel;
    }

    public String getCliente() {
        return cliente;
    }

    public String getEnv() {
        return env;
    }

    public void setBancoppel(dato bancoppel) {
        this.bancoppel = bancoppel;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

}
