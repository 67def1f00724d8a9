/*
 * Gson target for the inner response object, holding a return code and message plus error and
 * error_description. Any key may be missing from the reply, and then its field stays null, so
 * callers must check each getter's result before use.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response;

import com.google.gson.annotations.SerializedName;

public class response {
    /**
     * Kept as a String, so a numeric return code has to be compared as text.
     */
    @SerializedName("codRetorno")
    public String codRetorno;
    @SerializedName("mensaje")
    public String mensaje;
    @SerializedName("error")
    public String error;
    @SerializedName("error_description")
    public String error_description;

    /**
     * Parsing bypasses this constructor, since Gson creates the object without a no-argument
     * constructor and sets the fields directly.
     */
    public response(String codRetorno, String mensaje, String error, String error_description) {
        this.codRetorno = codRetorno;
        this.mensaje = mensaje;
        this.error = error;
        this.error_description = error_description;
    }

    public String getCodRetorno() {
        return codRetorno;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setCodRetorno(String codRetorno) {
        this.codRetorno = codRetorno;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
