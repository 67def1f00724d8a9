/*
 * Innermost reply object: a Boolean return code, a message and the datos payload, each of which
 * may be null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response;

import com.google.gson.annotations.SerializedName;

public class response {
    @SerializedName("codRetorno")
    public Boolean codRetorno;
    @SerializedName("mensaje")
    public String mensaje;
    @SerializedName("datos")
    public datos datos;

}
