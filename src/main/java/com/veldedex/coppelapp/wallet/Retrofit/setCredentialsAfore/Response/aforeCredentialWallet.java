/*
 * Holds one person's credential record as flat JSON fields: name parts, birth date, nss, curp, a
 * password hash, a client number, a phone number, an SMS code, and two int fields, existia and
 * status. Every field is public and also has a getter and setter, so values can change from
 * anywhere after construction.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response;

import com.google.gson.annotations.SerializedName;

public class aforeCredentialWallet {

    @SerializedName("apellidoPat")
    public String apellidoPat;
    @SerializedName("apellidoMat")
    public String apellidoMat;
    @SerializedName("nombres")
    public String nombres;
    @SerializedName("fechaNac")
    public String fechaNac;
    @SerializedName("nss")
    public String nss;
    @SerializedName("curp")
    public String curp;
    /**
     * Stores the string exactly as given; nothing in this class hashes or checks it.
     */
    @SerializedName("passwordHash")
    public String passwordHash;
    @SerializedName("numeroClienteVeldedex")
    public String numeroClienteVeldedex;
    /**
     * As a primitive int, existia reads as 0 when its JSON key is absent, the same as an explicit
     * 0.
     */
    @SerializedName("existia")
    public int existia;
    /**
     * Unlike the String status in meta, this status is an int, so its JSON value must be a number
     * or numeric text, or Gson fails with a JsonSyntaxException.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("codigoSMSGenerado")
    public String codigoSMSGenerado;
    @SerializedName("numeroTlf")
    public String numeroTlf;

    /**
     * Parameters follow alphabetical order, not field order, and ten of the twelve are Strings, so
     * swapped arguments still compile. For example, passing nombres where apellidoMat is expected
     * stores the nombres value in apellidoMat. The two ints sit at positions 5 (existia) and 12
     * (status).
     */
    public aforeCredentialWallet(String apellidoMat, String apellidoPat, String codigoSMSGenerado, String curp, int existia, String fechaNac, String nombres, String nss, String numeroClienteVeldedex, String numeroTlf, String passwordHash, int status) {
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
        this.passwordHash = passwordHash;
        this.status = status;
    }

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

    public String getPasswordHash() {
        return passwordHash;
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

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
