/*
 * Holds one sort option: a description, a value string and a selected flag, all public fields with
 * accessors.
 */
package com.veldedex.coppelapp.SubCategoria.DTO;

public class DTO_Ordenar {
    public String cDescripcion, cValor;
    public boolean bSeleccionado;

    /**
     * The argument order is description, then selected flag, then value, which differs from the
     * field declarations.
     */
    public DTO_Ordenar(String cDescripcion, boolean bSeleccionado, String cValor) {
        this.cDescripcion = cDescripcion;
        this.bSeleccionado = bSeleccionado;
        this.cValor = cValor;
    }

    public String getcDescripcion() {
        return cDescripcion;
    }

    public String getcValor() {
        return cValor;
    }

    public boolean isbSeleccionado() {
        return bSeleccionado;
    }

    public void setbSeleccionado(boolean bSeleccionado) {
        this.bSeleccionado = bSeleccionado;
    }

    public void setcDescripcion(String cDescripcion) {
        this.cDescripcion = cDescripcion;
    }

    public void setcValor(String cValor) {
        this.cValor = cValor;
    }
}
