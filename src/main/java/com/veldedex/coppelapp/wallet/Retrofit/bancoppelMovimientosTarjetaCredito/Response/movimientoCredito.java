/*
 * One credit movement from the reply, filled by Gson from the keys descripcion, fechaMovimiento
 * and monto by field name.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response;

public class movimientoCredito{

public String descripcion;
public String fechaMovimiento;
/**
 * monto and fechaMovimiento stay as the server's text, since nothing here parses them into numbers
 * or dates; formatting and arithmetic are left to the caller.
 */
public String monto;

    public movimientoCredito(String descripcion, String fechaMovimiento, String monto){
        this.descripcion = descripcion;
        this.fechaMovimiento = fechaMovimiento;
        this.monto = monto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getFechaMovimiento() {
        return fechaMovimiento;
    }

    public String getMonto() {
        return monto;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setFechaMovimiento(String fechaMovimiento) {
        this.fechaMovimiento = fechaMovimiento;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

}
