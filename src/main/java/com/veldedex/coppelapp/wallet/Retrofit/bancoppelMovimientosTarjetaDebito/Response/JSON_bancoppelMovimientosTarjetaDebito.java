/*
 * Request body for the debit card movements call, turned into JSON by Gson through its public
 * fields rather than its getters.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_bancoppelMovimientosTarjetaDebito {

    @SerializedName("numCteBanVeldedex") public String numCteBanVeldedex;
    @SerializedName("llave") public String llave;
    @SerializedName("idTarjeta") public String idTarjeta;
    @SerializedName("cliente") public String cliente;
    /**
     * Without an annotation Gson writes this under the key env; the constructor always sets it to
     * the empty string and no setter changes it.
     */
    public String env;

    /**
     * By default Gson skips null fields, so any argument passed as null is left out of the JSON
     * instead of being sent as null.
     */
    public JSON_bancoppelMovimientosTarjetaDebito(String numCteBanVeldedex, String llave, String idTarjeta, String cliente) {
        this.numCteBanVeldedex = numCteBanVeldedex;
        this.llave = llave;
        this.idTarjeta = idTarjeta;
        this.cliente = cliente;
        env = "";
    }

    public String getCliente() {
        return cliente;
    }

    public String getEnv() {
        return env;
    }

    public String getIdTarjeta() {
        return idTarjeta;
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

    public void setIdTarjeta(String idTarjeta) {
        this.idTarjeta = idTarjeta;
    }

    public void setLlave(String llave) {
        this.llave = llave;
    }

    public void setNumCteBanVeldedex(String numCteBanVeldedex) {
        this.numCteBanVeldedex = numCteBanVeldedex;
    }

}
