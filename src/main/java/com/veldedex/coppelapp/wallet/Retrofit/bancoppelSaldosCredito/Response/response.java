/*
 * Inner result object with a success flag, the card data and a message.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response;

import com.google.gson.annotations.SerializedName;

public class response
{
    /**
     * This is a boxed Boolean, so a missing or null codRetorno stays null, and unboxing it in a
     * plain boolean test throws NullPointerException; compare with Boolean.TRUE.equals or check
     * for null first.
     */
    @SerializedName("codRetorno")
    public Boolean codRetorno;

    @SerializedName("datos")
    public datos datos;

    @SerializedName("mensaje")
    public String mensaje;

    public response(Boolean codRetorno, datos datos, String mensaje)
    {
        this.codRetorno = codRetorno;
        this.datos = datos;
        this.mensaje = mensaje;
    }

    public Boolean getCodRetorno()
    {
        return codRetorno;
    }

    public datos getDatos()
    {
        return datos;
    }

    public String getMensaje()
    {
        return mensaje;
    }

    public void setCodRetorno(Boolean codRetorno)
    {
        this.codRetorno = codRetorno;
    }

    public void setDatos(datos datos)
    {
        this.datos = datos;
    }

    public void setMensaje(String mensaje)
    {
        this.mensaje = mensaje;
    }
}
