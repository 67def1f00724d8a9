/*
 * Inner payload of the send-SMS reply: an error flag and the list of row entries.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class response {

    /**
     * Boxed, so a missing bError leaves it null, and unboxing it in a condition then throws
     * NullPointerException.
     */
    @SerializedName("bError")
    public Boolean bError;

    @SerializedName("rows")
    public List<row> rows;

    public List<row> getRows() {
        return rows;
    }

    public Boolean getbError() {
        return bError;
    }

    public void setRows(List<row> rows) {
        this.rows = rows;
    }

    public void setbError(Boolean bError) {
        this.bError = bError;
    }
}
