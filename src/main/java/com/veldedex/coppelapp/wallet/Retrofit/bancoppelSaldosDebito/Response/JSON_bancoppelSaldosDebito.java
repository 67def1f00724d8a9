/*
 * Holds a customer number, a key and a client value, plus env. Gson maps each annotated field to
 * its given JSON name and env to its own field name. The constructor fills all four fields, and
 * env has no setter, so it stays an empty string unless the public field is written directly.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_bancoppelSaldosDebito {

    @SerializedName("numCteBanVeldedex")
    public String numCteBanVeldedex;
    @SerializedName("llave")
    public String llave;
    @SerializedName("cliente")
    public String cliente;
    public String env;

    public JSON_bancoppelSaldosDebito(String numCteBanVeldedex, String llave, String cliente) {
        this.numCteBanVeldedex = numCteBanVeldedex;
        this.llave = llave;
        this.cliente = cliente;
        this.env = "";
    }

    public String getCliente() {
        return cliente;
    }

    public String getEnv() {
        return env;
    }

    public String getLlave() {
        return llave;
    }

    public String getNumCteBanVeldedex() {
        return numCteBanVeldedex;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public void setLlave(String llave) {
        this.llave = llave;
    }

    public void setNumCteBanVeldedex(String numCteBanVeldedex) {
        this.numCteBanVeldedex = numCteBanVeldedex;
    }
}
