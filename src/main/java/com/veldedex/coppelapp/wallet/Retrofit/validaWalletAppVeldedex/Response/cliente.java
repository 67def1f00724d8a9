/*
 * Groups a client identifier, a document _id and two nested objects from the JSON reply. The
 * nested account data is typed as dato from another Retrofit response package, so its shape
 * follows that class rather than anything in this one.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response;

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.dato;
import com.google.gson.annotations.SerializedName;

public class cliente {


    @SerializedName("cliente")
    public String cliente;

    @SerializedName("afore")
    public afore afore;

    /**
     * Typed as the imported dato, so changes to that class change how this key is parsed.
     */
    @SerializedName("bancoppel")
    public dato bancoppel;

    @SerializedName("_id")
    public String _id;

    //region getters and setters
    public String getCliente() {
        return cliente;
    }

    public afore getAfore() {
        return afore;
    }

    public dato getBancoppel() {
        return bancoppel;
    }

    public String get_id() {
        return _id;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public void setAfore(afore afore) {
        this.afore = afore;
    }

    public void setBancoppel(dato bancoppel) {
        this.bancoppel = bancoppel;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Argument order differs from field order: _id comes second, before the two nested objects.
     */
    public cliente(String cliente, String _id, com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.afore afore, dato bancoppel) {
        this.cliente = cliente;
        this._id = _id;
        this.afore = afore;
        this.bancoppel = bancoppel;
    }
    //endregion
}
