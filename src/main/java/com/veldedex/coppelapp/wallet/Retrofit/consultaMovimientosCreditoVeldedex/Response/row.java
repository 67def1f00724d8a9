/*
 * Holds one movement row as Gson reads it, with each field mapped by SerializedName to an
 * identically spelled JSON key. Every field except estado is a String, so values such as compra,
 * abono, interes and saldo keep the server's text and must be parsed before any arithmetic. estado
 * is a primitive int. Getters and setters only pass values through.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response;

import com.google.gson.annotations.SerializedName;

/**
 * row.java
 * Información de un movimiento.
 */

public class row {

    @SerializedName("numerotienda")
    public String numerotienda;

    @SerializedName("referencia")
    public String referencia;

    @SerializedName("inicialciudad")
    public String inicialciudad;

    /**
     * fechamovimiento and fechamovimientoformato are separate keys that both arrive as text, and
     * nothing in this class converts one into the other.
     */
    @SerializedName("fechamovimiento")
    public String fechamovimiento;

    @SerializedName("descripcionmovimiento")
    public String descripcionmovimiento;

    @SerializedName("factura")
    public String factura;

    /**
     * compra, abono, interes and saldo are strings, so sorting or comparing them as text is
     * lexical, not numeric. For example, "9" sorts after "10".
     */
    @SerializedName("compra")
    public String compra;

    @SerializedName("abono")
    public String abono;

    @SerializedName("interes")
    public String interes;

    @SerializedName("saldo")
    public String saldo;

    @SerializedName("fechamovimientoformato")
    public String fechamovimientoformato;

    /**
     * As a primitive int, estado reads 0 when its key is missing or null, which cannot be told
     * apart from a real 0. A non-numeric value makes Gson throw while parsing.
     */
    @SerializedName("estado")
    public int estado;

    @SerializedName("area")
    public String area;

    /**
     * area and mensaje have no defaults and stay null when their keys are missing.
     */
    @SerializedName("mensaje")
    public String mensaje;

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

    public int getEstado() {
        return estado;
    }

    public String getFactura() {
        return factura;
    }

    public String getFechamovimiento() {
        return fechamovimiento;
    }

    public String getFechamovimientoformato() {
        return fechamovimientoformato;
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

    public void setFechamovimientoformato(String fechamovimientoformato) {
        this.fechamovimientoformato = fechamovimientoformato;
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
