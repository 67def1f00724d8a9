/*
 * Body of the enrollment reply, holding eleven strings and three ints, each read from the JSON key
 * of the same name. Gson fills the public fields directly rather than through the setters, and
 * each getter and setter reads or writes exactly one field.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response;

import com.google.gson.annotations.SerializedName;

public class response {

    @SerializedName("apellidoMat")
    public String apellidoMat;

    @SerializedName("apellidoPat")
    public String apellidoPat;

    /**
     * Gson matches keys case-sensitively, so the reply must spell "codigoSMSGenerado" exactly.
     */
    @SerializedName("codigoSMSGenerado")
    public String codigoSMSGenerado;

    @SerializedName("curp")
    public String curp;

    /**
     * Being an int, a missing or null "existia" reads as 0 and cannot be told apart from a 0 that
     * was sent.
     */
    @SerializedName("existia")
    public int existia;

    @SerializedName("fechaNac")
    public String fechaNac;

    @SerializedName("message")
    public String message;

    @SerializedName("nombres")
    public String nombres;

    @SerializedName("nss")
    public String nss;

    @SerializedName("numeroClienteVeldedex")
    public String numeroClienteVeldedex;

    @SerializedName("numeroTlf")
    public String numeroTlf;

    @SerializedName("passwordHash")
    public String passwordHash;

    /**
     * Read as an int like existia, so a missing key also gives 0.
     */
    @SerializedName("perteneceAfore")
    public int perteneceAfore;

    /**
     * Unlike the meta block's status string, this status is an int read from the inner response
     * object; the two are separate values.
     */
    @SerializedName("status")
    public int status;

    /**
     * Parameter order differs from field order: status and message follow passwordHash, and
     * perteneceAfore comes last. With eleven Strings and three ints, a call that swaps two strings
     * or two ints still compiles.
     */
    public response(String apellidoMat, String apellidoPat, String codigoSMSGenerado, String curp, int existia, String fechaNac, String nombres, String nss, String numeroClienteVeldedex, String numeroTlf, String passwordHash, int status, String message, int perteneceAfore) {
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
        this.message = message;
        this.perteneceAfore = perteneceAfore;

    }

    /**
     * Getters return the stored field as it is, with no defaulting; string fields are null when
     * their key was absent.
     */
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

    public String getMessage() {
        return message;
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

    /**
     * The getter and setter spell the name PerneteneceAfore, unlike the field, so a search for
     * perteneceAfore finds only the field.
     */
    public int getPerneteneceAfore() {
        return perteneceAfore;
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

    public void setMessage(String message) {
        this.message = message;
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

    public void setPerneteneceAfore(int perteneceAfore) {
        this.perteneceAfore = perteneceAfore;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
