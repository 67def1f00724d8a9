/*
 * Maps one movement record with lowercase JSON keys, each field bound by its @SerializedName.
 * Apart from estado, every value is kept as a String, so amounts such as compra, abono, interes
 * and saldo arrive as the server's text.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response;

import com.google.gson.annotations.SerializedName;

public class row {
    @SerializedName("inicialciudad")
    public String inicialciudad;

    @SerializedName("descripcionmovimiento")
    public String descripcionmovimiento;

    @SerializedName("mensaje")
    public String mensaje;

    @SerializedName("fechamovimiento")
    public String fechamovimiento;

    @SerializedName("compra")
    public String compra;

    @SerializedName("referencia")
    public String referencia;

    @SerializedName("abono")
    public String abono;

    @SerializedName("area")
    public String area;

    /**
     * estado is an int, so Gson accepts a number or a numeric string here and leaves 0 when the
     * key is missing or null. A non-numeric value such as "abc" throws and fails the whole parse.
     */
    @SerializedName("estado")
    public int estado;

    @SerializedName("factura")
    public String factura;

    @SerializedName("interes")
    public String interes;

    @SerializedName("numerotienda")
    public String numerotienda;

    /**
     * saldo is stored as received, so any numeric use needs the caller to parse it, and a missing
     * key leaves it null.
     */
    @SerializedName("saldo")
    public String saldo;


    /**
     * The String getters return null for keys missing from the JSON, unlike getEstado.
     */
    public String getAbono() {
        return abono;
    }

    public String getArea() {
        return area;
    }

    public String getCompra() {
        return compra;
    }

    public String getDescripcionmovimiento() {
        return descripcionmovimiento;
    }

    /**
     * Returns 0 both for a record whose estado is zero and for one without the key, since the
     * primitive cannot hold null.
     */
    public int getEstado() {
        return estado;
    }

    public String getFactura() {
        return factura;
    }

    public String getFechamovimiento() {
        return fechamovimiento;
    }

    public String getInicialciudad() {
        return inicialciudad;
    }

    public String getInteres() {
        return interes;
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getNumerotienda() {
        return numerotienda;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getSaldo() {
        return saldo;
    }

    public void setAbono(String abono) {
        this.abono = abono;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCompra(String compra) {
        this.compra = compra;
    }

    public void setDescripcionmovimiento(String descripcionmovimiento) {
        this.descripcionmovimiento = descripcionmovimiento;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    public void setFechamovimiento(String fechamovimiento) {
        this.fechamovimiento = fechamovimiento;
    }

    public void setInicialciudad(String inicialciudad) {
        this.inicialciudad = inicialciudad;

    }
    public void setInteres(String interes) {
        this.interes = interes;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setNumerotienda(String numerotienda) {
        this.numerotienda = numerotienda;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }




}
