/*
 * Business result of authentication, made up of a return code, a message and the datos payload.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response;

import com.google.gson.annotations.SerializedName;

public class response {

    /**
     * codRetorno is held as text, so any check against it must compare strings.
     */
    @SerializedName("codRetorno")
    public String codRetorno;
    @SerializedName("mensaje")
    public String mensaje;
    /**
     * This is decoded as a dato object; a missing or null datos key leaves it null, so callers
     * should check it before reading its fields.
     */
    @SerializedName("datos")
    public dato datos;

    public response(String codRetorno, String mensaje, dato datos) {
        this.codRetorno = codRetorno;
        this.mensaje = mensaje;
        this.datos = datos;
    }

    public String getCodRetorno() {
        return codRetorno;
    }

    public dato getDatos() {
        return datos;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setCodRetorno(String codRetorno) {
        this.codRetorno = codRetorno;
    }

    public void setDatos(dato datos) {
        this.datos = datos;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

}
