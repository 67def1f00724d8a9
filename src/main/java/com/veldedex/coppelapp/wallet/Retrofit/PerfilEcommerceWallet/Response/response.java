/*
 * Gson model of a customer profile with an existence flag, email, name, customer number, dates and
 * other attributes. Every value except bClienteExiste is a String, including the dates and
 * tieneHuella, so any parsing or comparison falls to the caller. Fields are public and also
 * reachable through getters and setters, which only read or assign.
 */
package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response;

import com.google.gson.annotations.SerializedName;

public class response {

    /**
     * Boxed Boolean, so a missing or null "bClienteExiste" key leaves it null; unboxing it
     * straight into a boolean would then throw a NullPointerException.
     */
    @SerializedName("bClienteExiste")
    public Boolean bClienteExiste;

    @SerializedName("correo")
    public String correo;

    @SerializedName("eficiencia")
    public String eficiencia;

    @SerializedName("fechaNacimiento")
    public String fechaNacimiento;

    @SerializedName("fechaUltimaCompra")
    public String fechaUltimaCompra;

    @SerializedName("flagAuditoria")
    public String flagAuditoria;

    @SerializedName("nombre")
    public String nombre;

    @SerializedName("numeroCliente")
    public String numeroCliente;

    /**
     * Kept as a String like the rest, so checking it needs a textual comparison.
     */
    @SerializedName("tieneHuella")
    public String tieneHuella;

    @SerializedName("tipoCliente")
    public String tipoCliente;

    /**
     * No-argument constructor for Gson or for callers that fill fields later; every field starts
     * null.
     */
    public response() {
    }

    /**
     * Parameter order differs from the declaration order: bClienteExiste comes last although it is
     * declared first, so positional arguments must follow this list, not the fields.
     */
    public response( String correo, String eficiencia, String fechaNacimiento, String fechaUltimaCompra, String flagAuditoria, String nombre, String numeroCliente, String tieneHuella, String tipoCliente, Boolean bClienteExiste ) {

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
     * Returns the boxed flag as stored, which can be null when the reply lacked the key.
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
