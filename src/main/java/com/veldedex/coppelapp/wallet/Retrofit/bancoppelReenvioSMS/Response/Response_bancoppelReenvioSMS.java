/*
 * Top level of the SMS resend reply. data leads to the nested response with its return code,
 * message and datos, and meta holds the transaction id, status and elapsed time.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response;

import com.google.gson.annotations.SerializedName;

public class Response_bancoppelReenvioSMS {

    @SerializedName("data")
    public data data;

    @SerializedName("meta")
    public meta meta;

    /**
     * The full package names resolve to the lowercase data and meta classes in this same package.
     */
    public com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.data getData() {
        return data;
    }

    public com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.meta getMeta() {
        return meta;
    }

    public void setData(com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.data data) {
        this.data = data;
    }

    public void setMeta(com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.meta meta) {
        this.meta = meta;
    }

}
