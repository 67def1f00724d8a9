package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response;

/**
 * Response metadata. All three values, including the elapsed time, are strings, so any numeric
 * check must parse them first.
 */
public class meta {
    public String id_transaction;
    public String status;
    public String time_elapsed;

    public meta(String id_transaction, String status, String time_elapsed) {
        this.id_transaction = id_transaction;
        this.status = status;
        this.time_elapsed = time_elapsed;
    }

    public String getId_transaction() {
        return id_transaction;
    }

    /**
     * Comes from the JSON body and is separate from the HTTP status of the call.
     */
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

/*
* Constructor meta
*
* Objetivo: Iniciar y setear el JSON.
*
* Parámetros:
*
*  id_transaction = Número de la transacción de la consulta.
*  status = Estado de la consulta.
*  time_elapsed = Tiempo transcurrido con la consulta.
*
* */
