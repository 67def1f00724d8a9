/*
 * Top-level JSON reply: Gson fills data, which nests response and then cliente, and meta, which
 * carries transaction id, status and elapsed time as strings.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response;

import com.google.gson.annotations.SerializedName;

public class Response_validaWalletAppVeldedex {



    @SerializedName("data")
    public data data;

    @SerializedName("meta")
    public meta meta;


    //region getters and setters
    public data getData() {
        return data;
    }

    public meta getMeta() {
        return meta;
    }

    public void setData(data data) {
        this.data = data;
    }

    public void setMeta(meta meta) {
        this.meta = meta;
    }
    //endregion
}
