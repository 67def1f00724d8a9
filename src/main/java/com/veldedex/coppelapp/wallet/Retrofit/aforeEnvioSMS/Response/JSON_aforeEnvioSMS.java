/*
 * Gson-mapped object built from telefono and numeroClienteVeldedex, each bound to the JSON key of
 * the same name; the constructor fills both from its arguments and the setters replace them later.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_aforeEnvioSMS {

    @SerializedName("telefono")
    public String telefono;

    @SerializedName("numeroClienteVeldedex")
    public String numeroClienteVeldedex;

    /**
     * Lacking SerializedName, Gson maps env by its field name; the constructor sets it to an empty
     * string and there is no setter, so it changes only through the public field.
     */
    public String env;

    public JSON_aforeEnvioSMS(String telefono, String numeroClienteVeldedex) {
        this.telefono = telefono;
        this.numeroClienteVeldedex = numeroClienteVeldedex;
        this.env = "";
    }

    public String getEnv() {
        return env;
    }

    public String getNumeroClienteVeldedex() {
        return numeroClienteVeldedex;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setNumeroClienteVeldedex(String numeroClienteVeldedex) {
        this.numeroClienteVeldedex = numeroClienteVeldedex;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
