/*
 * Row model for a list of account movements, built either as a single movement with description,
 * date, amount and credit flag, or as a date grouping a list of MovementsData. Amount and date
 * stay strings, so any formatting is left to the caller.
 */
package com.veldedex.coppelapp.wallet.model;

import java.util.List;

public class item_movimientoBancoppel {

    public String descripcion;
    public String fechaMovimiento;
    public String monto;
    /**
     * abono has no getter or setter, so it is read through the public field; it is false unless
     * the four-argument constructor sets it true.
     */
    public boolean abono;
    /**
     * Only the date-plus-list constructor or the setter fills this; every other constructor leaves
     * it null.
     */
    public List<MovementsData> movementsDataList;

    public item_movimientoBancoppel() {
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

    public List<MovementsData> getMovementsDataList() {
        return movementsDataList;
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

    public void setMovementsDataList(List<MovementsData> movementsDataList){
        this.movementsDataList = movementsDataList;
    }

    public item_movimientoBancoppel(String descripcion, String fechaMovimiento, String monto, boolean abono) {
        this.descripcion = descripcion;
        this.fechaMovimiento = fechaMovimiento;
        this.monto = monto;
        this.abono = abono;
    }

    public item_movimientoBancoppel(String descripcion, String fechaMovimiento, String monto) {
        this.descripcion = descripcion;
        this.fechaMovimiento = fechaMovimiento;
        this.monto = monto;
        // Same as calling the four-argument form with abono false.
        this.abono = false;
    }
    //regionMovimienentos  Banca electronica
    public item_movimientoBancoppel(String fechaMovimiento, List<MovementsData> movementsDataList){
        // descripcion and monto stay null in this form.
        this.fechaMovimiento = fechaMovimiento;
        this.movementsDataList = movementsDataList;
    }
    //endregion
}
