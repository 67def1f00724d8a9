/*
 * Body of the balance reply: the period bounds periodoini and periodofin as strings, and the list
 * of saldos rows, each read from the key of the same name.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class response {

    @SerializedName("periodoini")
    public String periodoini;

    /**
     * Null, not an empty list, when the reply has no "saldos" key.
     */
    @SerializedName("saldos")
    public List<saldos> saldos;

    @SerializedName("periodofin")
    public String periodofin;

    /**
     * Argument order differs from field order: the list comes last, after both period strings.
     */
    public response(String periodoini, String periodofin, List<saldos> saldos) {
        this.periodoini = periodoini;
        this.periodofin = periodofin;
        this.saldos = saldos;
    }

    public String getPeriodofin() {
        return periodofin;
    }


    public String getPeriodoini() {
        return periodoini;
    }


    public List<saldos> getSaldos() {
        return saldos;
    }


    public void setPeriodofin(String periodofin) {
        this.periodofin = periodofin;
    }


    public void setPeriodoini(String periodoini) {
        this.periodoini = periodoini;
    }


    public void setSaldos(List<saldos> saldos) {
        this.saldos = saldos;
    }
}
