/*
 * Top-level reply that Gson builds from the balance response; either part stays null when its key
 * is absent, so readers must check before following data down to the card list.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelSaldosCredito
{
    @SerializedName("data")
    public data data;

    @SerializedName("meta")
    public meta meta;

    public data getData()
    {
        return data;
    }

    public meta getMeta()
    {
        return meta;
    }

    public void setData(data data)
    {
        this.data = data;
    }

    public void setMeta(meta meta)
    {
        this.meta = meta;
    }
}
