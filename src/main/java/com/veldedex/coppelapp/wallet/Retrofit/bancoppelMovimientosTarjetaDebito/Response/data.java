/*
 * Holds the inner response object found under the envelope's data key.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response;

import com.google.gson.annotations.SerializedName;

public class data {

    @SerializedName("response")
    public response response;

}
