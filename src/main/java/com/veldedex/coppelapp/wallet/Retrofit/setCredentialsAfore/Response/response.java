/*
 * Holds the customer details returned inside data.response: number, name, type, last-purchase and
 * birth dates, email and several other values. Every field except bClienteExiste is kept as a raw
 * String, so nothing here parses or validates dates or other formats, and callers compare values
 * as text.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response;

import com.google.gson.annotations.SerializedName;

public class response {

    @SerializedName("numeroCliente")
    public String numeroCliente;

    @SerializedName("nombre")
    public String nombre;

    @SerializedName("tipoCliente")
    public String tipoCliente;

    @SerializedName("fechaUltimaCompra")
    public String fechaUltimaCompra;

    @SerializedName("fechaNacimiento")
    public String fechaNacimiento;

    @SerializedName("tieneHuella")
    public String tieneHuella;

    @SerializedName("eficiencia")
    public String eficiencia;

    @SerializedName("flagAuditoria")
    public String flagAuditoria;

    @SerializedName("correo")
    public String correo;

    /**
     * This is a boxed Boolean, so an absent or JSON null key leaves null rather than false.
     * Unboxing it, as in if (r.bClienteExiste), then throws NullPointerException.
     */
    @SerializedName("bClienteExiste")
    public Boolean bClienteExiste;

    /**
     * Parameters are in alphabetical order with bClienteExiste last, not in field order. Because
     * nine String parameters sit side by side, a swap such as nombre and numeroCliente compiles
     * and stores each value in the other field.
     */
    public response(String correo, String eficiencia, String fechaNacimiento, String fechaUltimaCompra, String flagAuditoria, String nombre, String numeroCliente, String tieneHuella, String tipoCliente, Boolean bClienteExiste) {
        this.correo = correo;
        this.eficiencia = eficiencia;
        this.fechaNacimiento = fechaNacimiento;
        this.fechaUltimaCompra = fechaUltimaCompra;
        this.flagAuditoria = flagAuditoria;
        this.nombre = nombre;
        this.numeroCliente = numeroCliente;
        this.tieneHuella = tieneHuella;
        this.tipoCliente = tipoCliente;
        this.bClienteExiste = bClienteExiste;
    }

    public String getCorreo() {
        return correo;
    }

    public String getEficiencia() {
        return eficiencia;
    }

    public String getFechaNacimiento() {
        return fechaNacimiento;
    }

    public String getFechaUltimaCompra() {
        return fechaUltimaCompra;
    }

    public String getFlagAuditoria() {
        return flagAuditoria;
    }

    public String getNombre() {
        return nombre;
    }

    public String getNumeroCliente() {
        return numeroCliente;
    }

    public String getTieneHuella() {
        return tieneHuella;
    }

    public String getTipoCliente() {
        return tipoCliente;
    }

    /**
     * Returns the boxed value itself, so the result may be null.
     */
    public Boolean getbClienteExiste() {
        return bClienteExiste;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public void setEficiencia(String eficiencia) {
        this.eficiencia = eficiencia;
    }

    public void setFechaNacimiento(String fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    public void setFechaUltimaCompra(String fechaUltimaCompra) {
        this.fechaUltimaCompra = fechaUltimaCompra;
    }

    public void setFlagAuditoria(String flagAuditoria) {
        this.flagAuditoria = flagAuditoria;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setNumeroCliente(String numeroCliente) {
        this.numeroCliente = numeroCliente;
    }

    public void setTieneHuella(String tieneHuella) {
        this.tieneHuella = tieneHuella;
    }

    public void setTipoCliente(String tipoCliente) {
        this.tipoCliente = tipoCliente;
    }

    public void setbClienteExiste(Boolean bClienteExiste) {
        this.bClienteExiste = bClienteExiste;
    }
}
