/*
 * Gson-mapped object that carries cliente, dFechaInicio, dFechaFin and origen under the JSON keys
 * named in SerializedName. The env field has no annotation, so Gson writes it under its own field
 * name. The constructor sets the four query values and starts env empty. Setters exist for the
 * four values but not for env, so env changes only through direct field access. The dates are
 * plain strings, and no format is checked here.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_consultaMovimientosCreditoVeldedex {

    @SerializedName("cliente")
    public String cliente;

    @SerializedName("dFechaInicio")
    public String dFechaInicio;

    @SerializedName("dFechaFin")
    public String dFechaFin;

    @SerializedName("origen")
    public String origen;

    public String env;

    public JSON_consultaMovimientosCreditoVeldedex(String cliente, String dFechaInicio, String dFechaFin, String origen) {
        this.cliente = cliente;
        this.dFechaInicio = dFechaInicio;
        this.dFechaFin = dFechaFin;
        this.origen = origen;
        // env is set here and never again by this class's methods, so every instance starts with
        // the same env text.
        this.env = "";
    }

    public String getEnv() {
        return env;
    }

    public String getOrigen() {
        return origen;
    }

    public String getdFechaFin() {
        return dFechaFin;
    }

    public String getdFechaInicio() {
        return dFechaInicio;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public void setdFechaFin(String dFechaFin) {
        this.dFechaFin = dFechaFin;
    }

    public void setdFechaInicio(String dFechaInicio) {
        this.dFechaInicio = dFechaInicio;
    }
}
