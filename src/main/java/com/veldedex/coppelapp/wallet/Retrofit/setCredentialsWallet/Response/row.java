/*
 * Gson-mapped record of fourteen values, each bound to a lowercase JSON key and exposed through a
 * getter and a setter. Only the implicit no-argument constructor exists, so a fresh instance has
 * null strings and estado at 0 until Gson or the setters fill it.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response;

import com.google.gson.annotations.SerializedName;

public class row {
    /**
     * abono, compra, interes and saldo are held as text. Comparing them as strings misorders
     * numbers: "10".compareTo("9") is negative, so "10" would sort before "9" unless the values
     * are parsed first.
     */
    @SerializedName("abono")
    public String abono;
    @SerializedName("area")
    public String area;
    @SerializedName("compra")
    public String compra;
    @SerializedName("descripcionmovimiento")
    public String descripcionmovimiento;
    /**
     * Primitive int, so a missing key leaves 0, which cannot be told apart from an explicit 0, and
     * a non-numeric value in the JSON makes Gson fail the whole parse.
     */
    @SerializedName("estado")
    public int estado;
    @SerializedName("factura")
    public String factura;
    /**
     * This field and fechamovimientoformato are kept side by side as received; nothing here
     * derives one from the other or checks that they agree.
     */
    @SerializedName("fechamovimiento")
    public String fechamovimiento;
    @SerializedName("fechamovimientoformato")
    public String fechamovimientoformato;
    @SerializedName("inicialciudad")
    public String inicialciudad;
    @SerializedName("interes")
    public String interes;
    @SerializedName("mensaje")
    public String mensaje;
    @SerializedName("numerotienda")
    public String numerotienda;
    @SerializedName("referencia")
    public String referencia;
    @SerializedName("saldo")
    public String saldo;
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
