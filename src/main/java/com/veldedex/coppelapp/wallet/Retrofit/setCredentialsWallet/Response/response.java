/*
 * Gson-mapped client record found at data.response in the set-credentials reply, with one JSON key
 * per field. Every field is a String except bClienteExiste, so dates and flags arrive as raw text
 * and callers must interpret them.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response;

import com.google.gson.annotations.SerializedName;

public class response {
    /**
     * Boxed Boolean, so it is null rather than false when the key is missing; using it directly in
     * an if condition would then throw a NullPointerException on unboxing.
     */
    @SerializedName("bClienteExiste")
    public Boolean bClienteExiste;
    @SerializedName("correo")
    public String correo;
    @SerializedName("eficiencia")
    public String eficiencia;
    /**
     * Both date fields are stored exactly as received; nothing here parses them or checks their
     * format.
     */
    @SerializedName("fechaNacimiento")
    public String fechaNacimiento;
    @SerializedName("fechaUltimaCompra")
    public String fechaUltimaCompra;
    /**
     * Unlike bClienteExiste, this field and tieneHuella are Strings, so any yes/no check must
     * compare text.
     */
    @SerializedName("flagAuditoria")
    public String flagAuditoria ;
    @SerializedName("nombre")
    public String nombre;
    @SerializedName("numeroCliente")
    public String numeroCliente;
    @SerializedName("tieneHuella")
    public String tieneHuella;
    @SerializedName("tipoCliente")
    public String tipoCliente;
    /**
     * Arguments come in a different order from the field declarations, with bClienteExiste last;
     * the nine String parameters sit side by side, so two swapped arguments still compile and
     * silently fill the wrong fields.
     */
    public response(String correo, String eficiencia, String fechaNacimiento, String fechaUltimaCompra,
                    String flagAuditoria, String nombre, String numeroCliente,
                    String tieneHuella, String tipoCliente, Boolean bClienteExiste) {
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
