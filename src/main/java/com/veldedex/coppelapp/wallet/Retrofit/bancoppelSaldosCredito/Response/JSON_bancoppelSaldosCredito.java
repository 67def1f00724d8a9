/*
 * Request body for the credit balance call, serialized by Gson's converter: the three annotated
 * fields go out under their given keys, and env goes out under its field name. The constructor
 * fixes env to an empty string, and no setter changes it. Gson omits null fields by default, so a
 * null llave is left out of the body rather than sent as null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response;

import com.google.gson.annotations.SerializedName;

public class JSON_bancoppelSaldosCredito
{
    @SerializedName("numCteBanVeldedex")
    public String numCteBanVeldedex;

    @SerializedName("llave")
    public String llave;

    @SerializedName("cliente")
    public String cliente;

    public String env;

    public JSON_bancoppelSaldosCredito(String numCteBanVeldedex, String llave, String cliente)
    {
        this.numCteBanVeldedex = numCteBanVeldedex;
        this.llave = llave;
        this.cliente = cliente;

        this.env = "";
    }

    public String getCliente()
    {
        return cliente;
    }
    public String getEnv()
    {
        return env;
    }
    public String getLlave()
    {
        return llave;
    }
    public String getNumCteBanVeldedex()
    {
        return numCteBanVeldedex;
    }
    public void setCliente(String cliente)
    {
        this.cliente = cliente;
    }
    public void setLlave(String llave)
    {
        this.llave = llave;
    }
    public void setNumCteBanVeldedex(String numCteBanVeldedex)
    {
        this.numCteBanVeldedex = numCteBanVeldedex;
    }
}
