/*
 * Holds the card list. Lacking SerializedName, Gson matches the key tarjetasCredito by field name,
 * and an absent key leaves the list null, not empty.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response;

import java.util.List;

public class datos
{
    public List<tarjeta_bancoppel> tarjetasCredito;

    public datos(List<tarjeta_bancoppel> tarjetasCredito)
    {
        this.tarjetasCredito = tarjetasCredito;
    }

    public List<tarjeta_bancoppel> getTarjetasCredito()
    {
        return tarjetasCredito;
    }

    public void setTarjetasCredito(List<tarjeta_bancoppel> tarjetasCredito)
    {
        this.tarjetasCredito = tarjetasCredito;
    }
}
