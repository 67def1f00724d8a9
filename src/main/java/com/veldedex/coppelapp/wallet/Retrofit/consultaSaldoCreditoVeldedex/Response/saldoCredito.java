/*
 * Holds the four credit values of the balance reply, flaglineacreditoesp, linearealcredito,
 * margencredito and saldocliente, all as strings. With no SerializedName annotations, Gson matches
 * each field to a JSON key with the same spelling, and a missing key leaves that field null.
 * Getters and setters only pass values through.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response;

public class saldoCredito {

    /**
     * flaglineacreditoesp is text rather than a boolean, so any check on it has to compare
     * strings.
     */
    public String flaglineacreditoesp;
    public String linearealcredito;
    public String margencredito;
    public String saldocliente;

    /**
     * The arguments follow field order, and since all four are String, swapping two of them still
     * compiles without error.
     */
    public saldoCredito(String flaglineacreditoesp, String linearealcredito, String margencredito, String saldocliente) {
        this.flaglineacreditoesp = flaglineacreditoesp;
        this.linearealcredito = linearealcredito;
        this.margencredito = margencredito;
        this.saldocliente = saldocliente;
    }

    public String getFlaglineacreditoesp() {
        return flaglineacreditoesp;
    }

    public String getLinearealcredito() {
        return linearealcredito;
    }

    public String getMargencredito() {
        return margencredito;
    }

    public String getSaldocliente() {
        return saldocliente;
    }

    public void setFlaglineacreditoesp(String flaglineacreditoesp) {
        this.flaglineacreditoesp = flaglineacreditoesp;
    }

    public void setLinearealcredito(String linearealcredito) {
        this.linearealcredito = linearealcredito;
    }

    public void setMargencredito(String margencredito) {
        this.margencredito = margencredito;
    }

    public void setSaldocliente(String saldocliente) {
        this.saldocliente = saldocliente;
    }
}
