/*
 * Request body sent to the movements endpoint. Gson serializes its public fields, using the
 * annotated names for the four identifiers and the plain field name for env.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_bancoppelMovimientosTarjetaCredito {


    @SerializedName("idTarjeta")
    public String idTarjeta;

    @SerializedName("cliente")
    public String cliente;

    @SerializedName("llave")
    public String llave;

    @SerializedName("numCteBanVeldedex")
    public String numCteBanVeldedex;

    /**
     * env has no annotation or setter, so it goes out under the key env, holding the empty string
     * set in the constructor unless the public field is changed.
     */
    public String env;

    /**
     * Argument order differs from field order: numCteBanVeldedex and llave come first, and the card
     * id is third.
     */
    public JSON_bancoppelMovimientosTarjetaCredito(String numCteBanVeldedex, String llave,String IdTarjeta,String cliente){

        // Gson leaves null fields out of its output by default, so a null argument here drops that
        // key from the request body.
        this.numCteBanVeldedex=numCteBanVeldedex;
        this.llave=llave;
        this.idTarjeta=IdTarjeta;
        this.cliente=cliente;
        this.env = "";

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
