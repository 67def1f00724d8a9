/*
 * Describes one movement entry with thirteen Gson-mapped fields, each tied to a lowercase JSON key
 * by its annotation. Java field names can therefore change without affecting parsing, while a
 * changed server key leaves the matching field null. Every value is kept as text except estado,
 * which Gson must read as an integer.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response;

import com.google.gson.annotations.SerializedName;

public class row {

    @SerializedName("descripcionmovimiento")
    public String descripcionmovimiento;

    /**
     * Amounts such as compra, abono, interes and saldo stay strings exactly as sent, so any sum or
     * comparison needs the caller to parse them first.
     */
    @SerializedName("compra")
    public String compra;

    @SerializedName("referencia")
    public String referencia;

    /**
     * The date is kept as the raw server string; no parsing or format check happens here.
     */
    @SerializedName("fechamovimiento")
    public String fechamovimiento;

    @SerializedName("interes")
    public String interes;

    @SerializedName("mensaje")
    public String mensaje;

    @SerializedName("area")
    public String area;

    @SerializedName("numerotienda")
    public String numerotienda;

    @SerializedName("abono")
    public String abono;

    /**
     * Gson reads an integer here and accepts a numeric string such as "2", but a non-numeric value
     * makes the whole response fail to parse; an absent key leaves 0, which cannot be told apart
     * from a real 0.
     */
    @SerializedName("estado")
    public int estado;

    @SerializedName("saldo")
    public String saldo;

    @SerializedName("inicialciudad")
    public String inicialciudad;

    @SerializedName("factura")
    public String factura;

    public String getAbono() {return abono;}

    public String getArea() {return area;}

    public String getCompra() {
        return compra;
    }

    public String getDescripcionmovimiento() {
        return descripcionmovimiento;
    }

    public int getEstado() {return estado;}

    public String getFactura() {return factura;}

    public String getFechamovimiento() {
        return fechamovimiento;
    }

    public String getInicialciudad() {return inicialciudad;}

    public String getInteres() {return interes;}

    public String getMensaje() {return mensaje;}

    public String getNumerotienda() {return numerotienda;}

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
