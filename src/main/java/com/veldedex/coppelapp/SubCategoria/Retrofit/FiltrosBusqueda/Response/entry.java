package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response;

/**
 * One selectable value inside a facet. count, label and value arrive as strings, so a count must
 * be parsed before any arithmetic.
 */
public class entry {
    public String count;
    public String label;
    public String value;
    /**
     * Primitive, so it is never null; it is false unless the JSON or a setter sets it.
     */
    public boolean bSeleccionado; //True si se seleccionó el filtro.

    public entry(String count, String label, String value, boolean bSeleccionado) {
        this.count = count;
        this.label = label;
        this.value = value;
        this.bSeleccionado = bSeleccionado;
    }

    public String getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isbSeleccionado() {
        return bSeleccionado;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setbSeleccionado(boolean bSeleccionado) {
        this.bSeleccionado = bSeleccionado;
    }
}

/*
* Constructor entry
*
* Objetivo: Iniciar y setear el JSON.
*
* Parametros:
*
*  count = Número de productos con esos filtros.
*  label = Nombre del filtro.
*  value = Valor a agregar del filtro.
*  isbSeleccionado = Si se seleccionó el filtro.
* */
