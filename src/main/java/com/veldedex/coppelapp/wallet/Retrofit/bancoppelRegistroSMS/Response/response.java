/*
 * Carries codRetorno, mensaje and the nested datos of the registration reply. @SerializedName
 * fixes the JSON names, so renaming a Java field leaves the mapping unchanged.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response;

import com.google.gson.annotations.SerializedName;

public class response {
    @SerializedName("codRetorno")
    public String codRetorno;
    /**
     * Null when the reply has no datos key, so check it before calling getCodigoSms.
     */
    @SerializedName("datos")
    public datos datos;

    @SerializedName("mensaje")
    public String mensaje;


    public response(String codRetorno, datos datos, String mensaje) {
        this.codRetorno=codRetorno;
        this.datos=datos;
        this.mensaje=mensaje;
    }

    public String getCodRetorno() {
        return codRetorno;
    }

    public datos getDatos() {
        return datos;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setCodRetorno(String codRetorno) {
        this.codRetorno = codRetorno;
    }

    public void setDatos(datos datos) {
        this.datos = datos;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

}
