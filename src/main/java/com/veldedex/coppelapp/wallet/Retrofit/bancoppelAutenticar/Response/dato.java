package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response;

/**
 * Payload under "datos". The fields have no annotation, so the JSON keys must match the field
 * names exactly, e.g. "numCteBanVeldedex". tarjetasActivas is held as a String, not a number.
 */
public class dato {

    public String llave;
    public String numCteBanVeldedex;
    public String tarjetasActivas;

    public dato(String llave, String numCteBanVeldedex, String tarjetasActivas) {
        this.llave = llave;
        this.numCteBanVeldedex = numCteBanVeldedex;
        this.tarjetasActivas = tarjetasActivas;
    }

    public String getLlave() {
        return llave;
    }

    public String getNumCteBanVeldedex() {
        return numCteBanVeldedex;
    }

    public String getTarjetasActivas() {
        return tarjetasActivas;
    }

    public void setLlave(String llave) {
        this.llave = llave;
    }

    public void setNumCteBanVeldedex(String numCteBanVeldedex) {
        this.numCteBanVeldedex = numCteBanVeldedex;
    }

    public void setTarjetasActivas(String tarjetasActivas) {
        this.tarjetasActivas = tarjetasActivas;
    }
}
