/*
 * Holds the codRetorno and mensaje pair nested inside the data object of the add-card reply.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response;

import com.google.gson.annotations.SerializedName;

public class response {

    @SerializedName("codRetorno")
    public String codRetorno;
    @SerializedName("mensaje")
    public String mensaje;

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
