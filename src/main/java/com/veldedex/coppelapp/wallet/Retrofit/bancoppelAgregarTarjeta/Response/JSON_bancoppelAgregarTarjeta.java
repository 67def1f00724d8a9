/*
 * Request body for the add-card call, serialized by Gson with each field under the key given in
 * its annotation.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_bancoppelAgregarTarjeta {
    @SerializedName("numCteBanVeldedex")
    public String numCteBanVeldedex;
    @SerializedName("llave")
    public String llave;
    @SerializedName("numTarjeta")
    public String numTarjeta;
    @SerializedName("cliente")
    public String cliente;
    /**
     * With no annotation, this is written under its own field name, env, and no setter changes it.
     */
    public String env;



    /**
     * Values are stored as given, with nothing checked or trimmed.
     */
    public JSON_bancoppelAgregarTarjeta(String numCteBanVeldedex, String llave, String numTarjeta, String cliente) {
        this.numCteBanVeldedex = numCteBanVeldedex;
        this.llave = llave;
        this.numTarjeta = numTarjeta;
        this.cliente = cliente;
        // Gson omits null fields by default, so setting an empty string keeps the env key in every
        // serialized body.
        this.env="";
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

    public String getNumTarjeta() {
        return numTarjeta;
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

    public void setNumTarjeta(String numTarjeta) {
        this.numTarjeta = numTarjeta;
    }
}
