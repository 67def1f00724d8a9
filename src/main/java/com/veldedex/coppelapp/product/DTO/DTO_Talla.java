/*
 * Holds one entry with a description, a value, a selected flag, a part number and an availability
 * flag. All of these are public fields, changed either through the setters or directly.
 */
package com.veldedex.coppelapp.product.DTO;

public class DTO_Talla {
    public String cDescripcion;
    public String cValor;
    /**
     * The flag is only stored here. Nothing in this class clears it on other entries when one is
     * selected.
     */
    public boolean bSeleccionado;
    public String partNumber;
    public boolean isAvailable;

    public DTO_Talla(String cDescripcion, String cValor, boolean bSeleccionado, String partNumber, boolean isAvailable){
        this.cDescripcion = cDescripcion;
        this.cValor = cValor;
        this.bSeleccionado = bSeleccionado;
        this.partNumber = partNumber;
        this.isAvailable = isAvailable;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getcDescripcion() {
        return cDescripcion;
    }

    public String getcValor() {
        return cValor;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isbSeleccionado() {
        return bSeleccionado;
    }

    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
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

    /**
     * Leaves isAvailable at its default of false, so an entry built here reads as unavailable
     * until setAvailable(true) is called.
     */
    public DTO_Talla(String cDescripcion, String cValor, boolean bSeleccionado, String partNumber) {
        this.cDescripcion = cDescripcion;
        this.cValor = cValor;
        this.bSeleccionado = bSeleccionado;
        this.partNumber = partNumber;
    }

    /**
     * Leaves every string null and both flags false. Callers must fill the fields through the
     * setters or directly.
     */
    public DTO_Talla() {

    }
}
