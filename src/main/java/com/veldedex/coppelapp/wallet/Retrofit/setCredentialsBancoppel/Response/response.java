/*
 * Holds the bError flag from the reply's data.response object.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response;

import com.google.gson.annotations.SerializedName;

public class response {

    /**
     * The field is boxed, so it is null when the key is absent. Check it before unboxing.
     */
    @SerializedName("bError")
    public Boolean bError;


    public response(Boolean bError) {
        this.bError = bError;
    }

    public Boolean getbError() {
        return bError;
    }

    public void setbError(Boolean bError) {
        this.bError = bError;
    }

}
