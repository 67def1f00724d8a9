/*
 * Plain holder for one debit card's id, number, balance and type, all as strings, set together by
 * the constructor and each replaceable through its setter.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response;

public class tarjetaDebito {

    /**
     * No field carries an annotation, so if Gson fills this class the JSON keys must match these
     * field names exactly.
     */
    public String idTarjeta;
    public String numTarjeta;
    public String saldo;
    public String tipo;

    public tarjetaDebito(String idTarjeta, String numTarjeta, String saldo, String tipo) {
        this.idTarjeta = idTarjeta;
        this.numTarjeta = numTarjeta;
        this.saldo = saldo;
        this.tipo = tipo;
    }

    public String getIdTarjeta() {
        return idTarjeta;
    }

    public String getNumTarjeta() {
        return numTarjeta;
    }

    public String getSaldo() {
        return saldo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setIdTarjeta(String idTarjeta) {
        this.idTarjeta = idTarjeta;
    }

    public void setNumTarjeta(String numTarjeta) {
        this.numTarjeta = numTarjeta;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
