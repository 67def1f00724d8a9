/*
 * One entry of the rows list in the validate-SMS reply, filled by Gson from thirteen JSON keys
 * named like the fields. Only estado is numeric; the other twelve stay strings, so any parsing of
 * amounts or dates happens in callers, and the accessors are plain pass-throughs to public fields
 * that code may also read or write directly.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response;

import com.google.gson.annotations.SerializedName;

public class row {

    /**
     * Strings hold the JSON value as text: a JSON number or boolean is stored in its string form,
     * while a missing key or JSON null leaves the field null, so callers must check for null
     * before use.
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
     * As a primitive int, estado keeps 0 when the key is absent or set to JSON null, making a real
     * 0 indistinguishable from a missing value; a non-numeric string such as "x1" makes Gson throw
     * JsonSyntaxException and the whole reply fails to parse.
     */
    @SerializedName("estado")
    public int estado;

    @SerializedName("factura")
    public String factura;

    @SerializedName("fechamovimiento")
    public String fechamovimiento;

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

    /**
     * Stores the value as given, with no range check, so negative numbers are kept too.
     */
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
