/*
 * Holds the list of debit cards, reusing the credit package's card type.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.tarjeta_bancoppel;

import java.util.List;

public class datos {
    public List<tarjeta_bancoppel> tarjetasDebito;
}
