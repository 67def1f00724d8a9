package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The SMS check's answer. status is a primitive int, so an absent status reads as 0, which the
 * dialog treats as a refused code and shows message.
 */
public class response {

    @SerializedName("bError")
    public Boolean bError;

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;

    @SerializedName("rows")
    public List<row> rows;

    public Boolean getbError() {
        return bError;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<row> getRows() {
        return rows;
    }

    public void setbError(Boolean bError) {
        this.bError = bError;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(List<row> rows) {
        this.rows = rows;
    }
}
