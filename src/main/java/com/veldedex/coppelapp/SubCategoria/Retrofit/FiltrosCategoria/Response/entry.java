/*
 * One selectable option inside a filter group, with its display label, the value it sends and a
 * count kept as a string. The bSeleccionado flag lets the selection state travel with the option.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response;

public class entry {
    public String count;
    public String label;
    public String value;
    /**
     * This is a primitive boolean, so it is false rather than null when the JSON omits it or it is
     * never set.
     */
    public boolean bSeleccionado;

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
