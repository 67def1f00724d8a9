/*
 * Enrollment request body: seven person fields, each sent under its annotated key such as
 * "strCurp", plus env under its plain field name. The constructor is the only place that sets env,
 * and the setters cover the other seven fields but not env.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_aforeEnrolamiento {

    /**
     * This key has a capital C, "strCurp", while the balance request uses "strcurp", so the two
     * request bodies carry different keys.
     */
    @SerializedName("strCurp")
    public String strCurp;

    @SerializedName("strTelefono")
    public String strTelefono;

    @SerializedName("strApellidoPat")
    public String strApellidoPat;

    @SerializedName("strApellidoMat")
    public String strApellidoMat;

    @SerializedName("strNombres")
    public String strNombres;

    @SerializedName("strFechaNac")
    public String strFechaNac;

    @SerializedName("strNumeroClienteVeldedex")
    public String strNumeroClienteVeldedex;

    /**
     * With no annotation, renaming this field changes the JSON key Gson writes.
     */
    public String env;


    /**
     * Seven String parameters in a fixed order that matches the field list; swapping two still
     * compiles and sends each value under the other's key.
     */
    public JSON_aforeEnrolamiento(String strCurp, String strTelefono, String strApellidoPat, String strApellidoMat, String strNombres, String strFechaNac, String strNumeroClienteVeldedex){
        this.strCurp = strCurp;
        this.strTelefono = strTelefono;
        this.strApellidoPat = strApellidoPat;
        this.strApellidoMat = strApellidoMat;
        this.strNombres = strNombres;
        this.strFechaNac = strFechaNac;
        this.strNumeroClienteVeldedex = strNumeroClienteVeldedex;
        // Non-null so that Gson, which omits null fields by default, still includes env.
        this.env = "";
    }

    public String getEnv() {
        return env;
    }

    public String getStrApellidoMat() {
        return strApellidoMat;
    }

    public String getStrApellidoPat() {
        return strApellidoPat;
    }

    public String getStrCurp() {
        return strCurp;
    }

    public String getStrFechaNac() {
        return strFechaNac;
    }

    public String getStrNombres() {
        return strNombres;
    }

    public String getStrNumeroClienteVeldedex() {
        return strNumeroClienteVeldedex;
    }

    public String getStrTelefono() {
        return strTelefono;
    }

    public void setStrApellidoMat(String strApellidoMat) {
        this.strApellidoMat = strApellidoMat;
    }

    public void setStrApellidoPat(String strApellidoPat) {
        this.strApellidoPat = strApellidoPat;
    }

    public void setStrCurp(String strCurp) {
        this.strCurp = strCurp;
    }

    public void setStrFechaNac(String strFechaNac) {
        this.strFechaNac = strFechaNac;
    }

    public void setStrNombres(String strNombres) {
        this.strNombres = strNombres;
    }

    public void setStrNumeroClienteVeldedex(String strNumeroClienteVeldedex) {
        this.strNumeroClienteVeldedex = strNumeroClienteVeldedex;
    }

    public void setStrTelefono(String strTelefono) {
        this.strTelefono = strTelefono;
    }
}
