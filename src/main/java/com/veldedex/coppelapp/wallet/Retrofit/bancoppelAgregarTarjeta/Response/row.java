/*
 * Gson model for one row of values keyed by its annotations. It has no constructor, so every
 * String field starts null and estado starts at 0 until the JSON sets them.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response;

import com.google.gson.annotations.SerializedName;

public class row {

    @SerializedName("estado")
    public int estado;
    @SerializedName("numerotienda")
    public String numerotienda;
    @SerializedName("inicialciudad")
    public String inicialciudad;
    @SerializedName("factura")
    public String factura;
    @SerializedName("area")
    public String area;
    /**
     * These four fields are Strings, so Gson copies a JSON number as text, for example 1500.50 is
     * stored as "1500.50". Any arithmetic needs explicit parsing by the caller.
     */
    @SerializedName("saldo")
    public String saldo;
    @SerializedName("compra")
    public String compra;
    @SerializedName("abono")
    public String abono;
    @SerializedName("interes")
    public String interes;
    @SerializedName("referencia")
    public String referencia;
    @SerializedName("descripcionmovimiento")
    public String descripcionmovimiento;
    /**
     * Stored as raw text, with no date parsing or format check here.
     */
    @SerializedName("fechamovimiento")
    public String fechamovimiento;
    @SerializedName("mensaje")
    public String mensaje;

    /**
     * Returns 0 both when the JSON held 0 and when it held no estado at all, so the two cases look
     * the same.
     */
    public int getEstado() {
        return estado;
    }

    /**
     * Each getter returns the field as Gson set it, with no conversion.
     */
    public String getNumerotienda() {
        return numerotienda;
    }

    public String getInicialciudad() {
        return inicialciudad;
    }

    public String getFactura() {
        return factura;
    }

    public String getArea() {
        return area;
    }

    public String getSaldo() {
        return saldo;
    }

    public String getCompra() {
        return compra;
    }

    public String getAbono() {
        return abono;
    }

    public String getInteres() {
        return interes;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getDescripcionmovimiento() {
        return descripcionmovimiento;
    }

    public String getFechamovimiento() {
        return fechamovimiento;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setNumerotienda(String numerotienda) {
        this.numerotienda = numerotienda;
    }

    public void setInicialciudad(String inicialciudad) {
        this.inicialciudad = inicialciudad;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public void setCompra(String compra) {
        this.compra = compra;
    }

    public void setAbono(String abono) {
        this.abono = abono;
    }

    public void setInteres(String interes) {
        this.interes = interes;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public void setDescripcionmovimiento(String descripcionmovimiento) {
        this.descripcionmovimiento = descripcionmovimiento;
    }

    public void setFechamovimiento(String fechamovimiento) {
        this.fechamovimiento = fechamovimiento;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
