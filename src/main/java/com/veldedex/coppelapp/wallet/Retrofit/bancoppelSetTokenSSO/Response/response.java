/*
 * Gson fills the two public string fields from the JSON keys named in SerializedName, and the
 * getters and setters expose the same fields.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response;

import com.google.gson.annotations.SerializedName;

/**
 * The token request's answer: a return code and a message, both strings.
 */
public class response {

    @SerializedName("codRetorno")
    public String codRetorno;
    @SerializedName("mensaje")
    public String mensaje;

    /**
     * Lets code build a reply directly.
     */
    public response(String codRetorno, String mensaje) {
        this.codRetorno = codRetorno;
        this.mensaje = mensaje;
    }

    /**
     * Null when the codRetorno key is absent from the JSON, and being a String it needs equals for
     * comparison.
     */
    public String getCodRetorno() {
        return codRetorno;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setCodRetorno(String codRetorno) {
        this.codRetorno = codRetorno;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

}
