/*
 * Body of the reply's response object: a return code and a message as text, plus the datos block
 * that holds the movements.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response;

import com.google.gson.annotations.SerializedName;

public class response {

     @SerializedName("codRetorno")
     public String codRetorno;

     @SerializedName("mensaje")
     public String mensaje;

     @SerializedName("datos")
     public datos datos;

}
