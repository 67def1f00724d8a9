/*
 * Top-level Gson model of the profile reply: JSON "meta" fills the meta field and "data" fills
 * data, whose response field carries the customer record; missing keys leave fields null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response;

import com.google.gson.annotations.SerializedName;

public class Response_PerfilEcommerceWallet {

    @SerializedName("meta")
    public meta meta;

    @SerializedName("data")
    public data data;

    public meta getMeta() {
        return meta;
    }

    public data getData() {
        return data;
    }

    public void setMeta(meta meta) {
        this.meta = meta;
    }

    public void setData(data data) {
        this.data = data;
    }
}
