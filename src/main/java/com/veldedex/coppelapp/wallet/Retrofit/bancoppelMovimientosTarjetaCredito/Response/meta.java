/*
 * Reply metadata that Gson reads from the keys status, id_transaction and time_elapsed, matched by
 * field name since none is annotated.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response;

public class meta {

    public String status;
    public String id_transaction;
    public String time_elapsed;

    /**
     * The constructor takes id_transaction first and status second, the reverse of the field
     * order, so positional calls must follow the parameter list.
     */
    public meta(String id_transaction, String status, String time_elapsed){
        this.status = status;
        this.id_transaction = id_transaction;
        this.time_elapsed = time_elapsed;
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
