/*
 * Carries one person's record from the JSON reply: names, birth date, identifiers, phone number,
 * an SMS code and two integer fields. Gson fills each field from its annotated key, and since the
 * class has no no-argument constructor, Gson creates instances without running the eleven-argument
 * one. Values are stored exactly as received; nothing here checks their format or presence.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class afore {


    @SerializedName("apellidoMat")
    public String apellidoMat;

    @SerializedName("apellidoPat")
    public String apellidoPat;

    /**
     * Kept as a string, so any leading zeros the server sends survive.
     */
    @SerializedName("codigoSMSGenerado")
    public String codigoSMSGenerado;

    @SerializedName("curp")
    public String curp;

    /**
     * A missing key leaves this at 0, the same as an explicit 0, so the two cases can't be told
     * apart here.
     */
    @SerializedName("existia")
    public int existia;

    /**
     * Raw text; no date parsing happens here, so its format is whatever the reply carries.
     */
    @SerializedName("fechaNac")
    public String fechaNac;

    @SerializedName("nombres")
    public String nombres;

    @SerializedName("nss")
    public String nss;

    @SerializedName("numeroClienteVeldedex")
    public String numeroClienteVeldedex;

    @SerializedName("numeroTlf")
    public String numeroTlf;

    /**
     * Also an int: a missing key gives 0, and a non-numeric JSON value makes Gson fail the whole
     * parse.
     */
    @SerializedName("status")
    public int status;

    //region getters and setters
    public String getApellidoMat() {
        return apellidoMat;
    }

    public String getApellidoPat() {
        return apellidoPat;
    }

    public String getCodigoSMSGenerado() {
        return codigoSMSGenerado;
    }

    public String getCurp() {
        return curp;
    }

    public int getExistia() {
        return existia;
    }

    public String getFechaNac() {
        return fechaNac;
    }

    public String getNombres() {
        return nombres;
    }

    public String getNss() {
        return nss;
    }

    public String getNumeroClienteVeldedex() {
        return numeroClienteVeldedex;
    }

    public String getNumeroTlf() {
        return numeroTlf;
    }

    public int getStatus() {
        return status;
    }

    public void setApellidoMat(String apellidoMat) {
        this.apellidoMat = apellidoMat;
    }

    public void setApellidoPat(String apellidoPat) {
        this.apellidoPat = apellidoPat;
    }

    public void setCodigoSMSGenerado(String codigoSMSGenerado) {
        this.codigoSMSGenerado = codigoSMSGenerado;
    }

    public void setCurp(String curp) {
        this.curp = curp;
    }

    public void setExistia(int existia) {
        this.existia = existia;
    }

    public void setFechaNac(String fechaNac) {
        this.fechaNac = fechaNac;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public void setNss(String nss) {
        this.nss = nss;
    }

    public void setNumeroClienteVeldedex(String numeroClienteVeldedex) {
        this.numeroClienteVeldedex = numeroClienteVeldedex;
    }

    public void setNumeroTlf(String numeroTlf) {
        this.numeroTlf = numeroTlf;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Parameters follow declaration order, with the two ints fifth and last; nine String
     * parameters mean a swapped pair of them still compiles.
     */
    public afore(String apellidoMat, String apellidoPat, String codigoSMSGenerado, String curp, int existia, String fechaNac, String nombres, String nss, String numeroClienteVeldedex, String numeroTlf, int status) {
        this.apellidoMat = apellidoMat;
        this.apellidoPat = apellidoPat;
        this.codigoSMSGenerado = codigoSMSGenerado;
        this.curp = curp;
        this.existia = existia;
        this.fechaNac = fechaNac;
        this.nombres = nombres;
        this.nss = nss;
        this.numeroClienteVeldedex = numeroClienteVeldedex;
        this.numeroTlf = numeroTlf;
        this.status = status;
    }
    //endregion
}
