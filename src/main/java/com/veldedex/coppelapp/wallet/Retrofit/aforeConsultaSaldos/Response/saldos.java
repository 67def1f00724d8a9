/*
 * One balance row: Gson reads each capitalized JSON key, such as "SaldoFinal", into the int field
 * of the same name, and the getters and setters only read and write these public fields.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response;

import com.google.gson.annotations.SerializedName;

public class saldos {
    /**
     * Every field is a primitive int, so a missing key leaves 0, and a value Gson cannot read as
     * an int, such as 12.5 or 3000000000, fails the whole parse rather than being rounded or
     * clipped.
     */
    @SerializedName("Aportacion")
    public int Aportacion;

    @SerializedName("CodSubCuenta")
    public int CodSubCuenta;

    @SerializedName("Comision")
    public int Comision;

    @SerializedName("IdCliente")
    public int IdCliente;

    @SerializedName("Rendimiento")
    public int Rendimiento;

    @SerializedName("Retiro")
    public int Retiro;

    @SerializedName("SaldoFinal")
    public int SaldoFinal;

    @SerializedName("SaldoIni")
    public int SaldoIni;


    /**
     * Parameters follow the field declaration order, and all eight are int, so two swapped
     * arguments still compile and silently store values in the wrong fields.
     */
    public saldos(int aportacion, int codSubCuenta, int comision, int idCliente, int rendimiento, int retiro,
                  int saldoFinal, int saldoIni) {
        Aportacion = aportacion;
        CodSubCuenta = codSubCuenta;
        Comision = comision;
        IdCliente = idCliente;
        Rendimiento = rendimiento;
        Retiro = retiro;
        SaldoFinal = saldoFinal;
        SaldoIni = saldoIni;
    }

    public int getAportacion() {
        return Aportacion;
    }

    public int getCodSubCuenta() {
        return CodSubCuenta;
    }


    public int getComision() {
        return Comision;
    }

    public int getIdCliente() {
        return IdCliente;
    }


    public int getRendimiento() {
        return Rendimiento;
    }

    public int getRetiro() {
        return Retiro;
    }

    public int getSaldoFinal() {
        return SaldoFinal;
    }

    public int getSaldoIni() {
        return SaldoIni;
    }


    /**
     * Setters change this object in place, so anyone holding the same instance, such as the list
     * taken from response, sees the change.
     */
    public void setAportacion(int aportacion) {
        Aportacion = aportacion;
    }

    public void setCodSubCuenta(int codSubCuenta) {
        CodSubCuenta = codSubCuenta;
    }


    public void setComision(int comision) {
        Comision = comision;
    }

    public void setIdCliente(int idCliente) {
        IdCliente = idCliente;
    }

    public void setRendimiento(int rendimiento) {
        Rendimiento = rendimiento;
    }

    public void setRetiro(int retiro) {
        Retiro = retiro;
    }

    public void setSaldoFinal(int saldoFinal) {
        SaldoFinal = saldoFinal;
    }

    public void setSaldoIni(int saldoIni) {
        SaldoIni = saldoIni;
    }
}
