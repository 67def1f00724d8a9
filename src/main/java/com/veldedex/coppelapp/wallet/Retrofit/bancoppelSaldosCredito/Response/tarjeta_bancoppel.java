/*
 * One card entry from the card list, with all four values kept as strings.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response;

public class tarjeta_bancoppel
{
    public String idTarjeta;
    public String numTarjeta;
    /**
     * Gson's string adapter also accepts JSON numbers, so a saldo sent as 1520.75 is stored as
     * "1520.75". Any arithmetic needs a parse first, and that parse must handle a null or
     * non-numeric value.
     */
    public String saldo;
    public String tipo;

    public tarjeta_bancoppel(String idTarjeta, String numTarjeta, String saldo, String tipo)
    {
        this.idTarjeta = idTarjeta;
        this.numTarjeta = numTarjeta;
        this.saldo = saldo;
        this.tipo = tipo;
    }

    public String getIdTarjeta()
    {
        return idTarjeta;
    }

    public String getNumTarjeta()
    {
        return numTarjeta;
    }

    public String getSaldo()
    {
        return saldo;
    }

    public String getTipo()
    {
        return tipo;
    }

    public void setIdTarjeta(String idTarjeta)
    {
        this.idTarjeta = idTarjeta;
    }

    public void setNumTarjeta(String numTarjeta)
    {
        this.numTarjeta = numTarjeta;
    }

    public void setSaldo(String saldo)
    {
        this.saldo = saldo;
    }

    public void setTipo(String tipo)
    {
        this.tipo = tipo;
    }
}
