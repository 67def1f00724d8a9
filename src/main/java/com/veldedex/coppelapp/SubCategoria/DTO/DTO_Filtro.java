/*
 * Holds one filter entry: a description, a facet string and two int indexes for category and
 * subcategory. Fields are public and also have getters and setters, so both routes change the same
 * state. Nothing checks the indexes' ranges or the strings for null.
 */
package com.veldedex.coppelapp.SubCategoria.DTO;

public class DTO_Filtro {
    public String cDescripcion;
    /**
     * The constructor sets both indexes together, but the setters can change them one at a time.
     */
    public int indexCategoria, indexSubCategoria;
    public String facet;

    public DTO_Filtro(String cDescripcion, int indexCategoria, int indexSubCategoria, String facet) {
        this.cDescripcion = cDescripcion;
        this.indexCategoria = indexCategoria;
        this.indexSubCategoria = indexSubCategoria;
        this.facet = facet;
    }

    public String getFacet() {
        return facet;
    }

    public int getIndexCategoria() {
        return indexCategoria;
    }

    public int getIndexSubCategoria() {
        return indexSubCategoria;
    }

    public String getcDescripcion() {
        return cDescripcion;
    }

    public void setFacet(String facet) {
        this.facet = facet;
    }

    public void setIndexCategoria(int indexCategoria) {
        this.indexCategoria = indexCategoria;
    }

    public void setIndexSubCategoria(int indexSubCategoria) {
        this.indexSubCategoria = indexSubCategoria;
    }

    public void setcDescripcion(String cDescripcion) {
        this.cDescripcion = cDescripcion;
    }
}
