/*
 * Result of SMS confirmation, holding only a return code and a message with no payload. Both are
 * Strings and stay null when their keys are absent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response;

import com.google.gson.annotations.SerializedName;

public class response {

    @SerializedName("codRetorno")
    public String codRetorno;
    @SerializedName("mensaje")
    public String mensaje;

    /**
     * Gson does not use this constructor, so it applies no checks to decoded replies.
     */
    public response(String codRetorno, String mensaje) {
        this.codRetorno = codRetorno;
        this.mensaje = mensaje;
    }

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
