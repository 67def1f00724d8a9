/*
 * Inner result object read from the keys codRetorno, mensaje and datos; the movement list sits
 * under datos.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response;

import com.google.gson.annotations.SerializedName;

public class response {

    @SerializedName("codRetorno")
    public String codRetorno;

    @SerializedName("mensaje")
    public String mensaje;

    @SerializedName("datos")
    public datos datos;


}
