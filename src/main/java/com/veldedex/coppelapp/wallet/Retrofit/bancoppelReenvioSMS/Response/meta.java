/*
 * Holds three strings about the request: id_transaction, status and time_elapsed. They have no
 * @SerializedName, so Gson maps them by field name, and renaming a field changes its JSON key.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response;

public class meta {

    public String id_transaction;
    /**
     * status is a plain string, and nothing here compares it to known values.
     */
    public String status;
    public String time_elapsed;

    public meta(String id_transaction, String status, String time_elapsed) {
        this.id_transaction=id_transaction;
        this.status=status;
        this.time_elapsed=time_elapsed;
    }

    public String getId_transaction() {
        return id_transaction;
    }

    public String getStatus() {
        return status;
    }

    public String getTime_elapsed() {
        return time_elapsed;
    }

    public void setId_transaction(String id_transaction) {
        this.id_transaction = id_transaction;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime_elapsed(String time_elapsed) {
        this.time_elapsed = time_elapsed;
    }
}
