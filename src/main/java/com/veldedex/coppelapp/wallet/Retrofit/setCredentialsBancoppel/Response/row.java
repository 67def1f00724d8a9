/*
 * Holds one record of fourteen JSON fields, each bound by @SerializedName to a key spelled the
 * same as the field. Thirteen fields are strings and estado is an int.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response;

import com.google.gson.annotations.SerializedName;

public class row {


    /**
     * Gson's string adapter also accepts JSON numbers and booleans here. A value of 120.5 arrives
     * as the string "120.5" and must be parsed before any arithmetic.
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
     * As a primitive, this field stays 0 when the key is absent or null. A quoted number such as
     * "3" is parsed to 3, while a non-numeric value makes parsing fail.
     */
    @SerializedName("estado")
    public int estado;

    @SerializedName("factura")
    public String factura;

    /**
     * fechamovimiento and fechamovimientoformato are separate keys filled independently. Nothing
     * in this class derives one from the other.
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

    /**
     * Like the other string fields, saldo stays null when its key is missing or null.
     */
    @SerializedName("saldo")
    public String saldo;

    /**
     * The getters and setters read and write the public fields directly, with no checks. The
     * fields can be changed just as well by direct assignment.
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
     * Returns 0, not null, when the reply lacked estado, so a real 0 cannot be told apart from a
     * missing value.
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
