/*
 * Stores loan values as plain mutable fields, all boxed Long except plazo, which is an Integer.
 * Each field is public and also has a getter and setter that touch that same field. Nothing is
 * computed or checked, so related values such as prestamoMinimo and prestamoMaximo, or monto and
 * montoTotalPrestar, are not kept in any relation to each other.
 */
package com.veldedex.coppelapp.lends.model;

/**
 * Data class for Loans type products
 */
public class PrestamosDisponiblesData {
    /**
     * Boxed fields start as null; unboxing any of them before it is set throws
     * NullPointerException.
     */
    public Long prestamo;
    public Long minor;
    public Long montoTotalPrestar;
    public Long interes;
    public Long factorPrestamo;
    /**
     * This is an Integer rather than a Long, so its range tops out at 2,147,483,647 and copying
     * from a Long needs an explicit intValue call; PrestamoDisponibleData keeps plazo as a Long.
     */
    public Integer plazo;
    public Long numeroCliente;
    public Long puntosIniciales;
    public Long puntajeFinal;
    public Long numeroDias;
    public Long formaEntrega;
    public Long monto;
    public Long usuarioSistema;
    public Long saldoNuevo;
    public Long importeEntregado;
    public Long saldaCon;
    public Long idRechazo;
    public Long bonificacion;
    public Long abonoBase;
    public Long cantidadEntregar;
    /**
     * prestamoMinimo and prestamoMaximo are independent, so nothing stops a minimum of 5000 being
     * stored with a maximum of 1000.
     */
    public Long prestamoMaximo;
    public Long numeroTienda;
    /**
     * Compare with equals rather than ==, because == on Long objects compares references.
     */
    public Long estado;
    public Long token;
    public Long prestamoMinimo;
    public Long major;
    public Long numeroCiuda;
    public Long area;
    public Long numeroCaja;

    /**
     * Getters return the boxed value unchanged, so a missing value comes back as null, not zero.
     */
    public Long getPrestamo() {
        return prestamo;
    }

    /**
     * Setters store the argument as given, including null or negative amounts.
     */
    public void setPrestamo(Long prestamo) {
        this.prestamo = prestamo;
    }

    public Long getMinor() {
        return minor;
    }

    public void setMinor(Long minor) {
        this.minor = minor;
    }

    public Long getMontoTotalPrestar() {
        return montoTotalPrestar;
    }

    public void setMontoTotalPrestar(Long montoTotalPrestar) {
        this.montoTotalPrestar = montoTotalPrestar;
    }

    public Long getInteres() {
        return interes;
    }

    public void setInteres(Long interes) {
        this.interes = interes;
    }

    public Long getFactorPrestamo() {
        return factorPrestamo;
    }

    public void setFactorPrestamo(Long factorPrestamo) {
        this.factorPrestamo = factorPrestamo;
    }

    /**
     * Unboxing the result into an int throws NullPointerException when plazo is null.
     */
    public Integer getPlazo() {
        return plazo;
    }

    /**
     * Passing a long needs a narrowing cast, and values above 2,147,483,647 wrap: (int)
     * 2147483648L becomes -2147483648.
     */
    public void setPlazo(Integer plazo) {
        this.plazo = plazo;
    }

    public Long getNumeroCliente() {
        return numeroCliente;
    }

    public void setNumeroCliente(Long numeroCliente) {
        this.numeroCliente = numeroCliente;
    }

    public Long getPuntosIniciales() {
        return puntosIniciales;
    }

    public void setPuntosIniciales(Long puntosIniciales) {
        this.puntosIniciales = puntosIniciales;
    }

    public Long getPuntajeFinal() {
        return puntajeFinal;
    }

    public void setPuntajeFinal(Long puntajeFinal) {
        this.puntajeFinal = puntajeFinal;
    }

    public Long getNumeroDias() {
        return numeroDias;
    }

    public void setNumeroDias(Long numeroDias) {
        this.numeroDias = numeroDias;
    }

    public Long getFormaEntrega() {
        return formaEntrega;
    }

    public void setFormaEntrega(Long formaEntrega) {
        this.formaEntrega = formaEntrega;
    }

    /**
     * monto, montoTotalPrestar, cantidadEntregar and importeEntregado are stored separately;
     * setting one leaves the others unchanged.
     */
    public Long getMonto() {
        return monto;
    }

    public void setMonto(Long monto) {
        this.monto = monto;
    }

    public Long getUsuarioSistema() {
        return usuarioSistema;
    }

    public void setUsuarioSistema(Long usuarioSistema) {
        this.usuarioSistema = usuarioSistema;
    }

    public Long getSaldoNuevo() {
        return saldoNuevo;
    }

    public void setSaldoNuevo(Long saldoNuevo) {
        this.saldoNuevo = saldoNuevo;
    }

    public Long getImporteEntregado() {
        return importeEntregado;
    }

    public void setImporteEntregado(Long importeEntregado) {
        this.importeEntregado = importeEntregado;
    }

    public Long getSaldaCon() {
        return saldaCon;
    }

    public void setSaldaCon(Long saldaCon) {
        this.saldaCon = saldaCon;
    }

    public Long getIdRechazo() {
        return idRechazo;
    }

    public void setIdRechazo(Long idRechazo) {
        this.idRechazo = idRechazo;
    }

    public Long getBonificacion() {
        return bonificacion;
    }

    public void setBonificacion(Long bonificacion) {
        this.bonificacion = bonificacion;
    }

    public Long getAbonoBase() {
        return abonoBase;
    }

    public void setAbonoBase(Long abonoBase) {
        this.abonoBase = abonoBase;
    }

    public Long getCantidadEntregar() {
        return cantidadEntregar;
    }

    public void setCantidadEntregar(Long cantidadEntregar) {
        this.cantidadEntregar = cantidadEntregar;
    }

    public Long getPrestamoMaximo() {
        return prestamoMaximo;
    }

    public void setPrestamoMaximo(Long prestamoMaximo) {
        this.prestamoMaximo = prestamoMaximo;
    }

    public Long getNumeroTienda() {
        return numeroTienda;
    }

    public void setNumeroTienda(Long numeroTienda) {
        this.numeroTienda = numeroTienda;
    }

    public Long getEstado() {
        return estado;
    }

    public void setEstado(Long estado) {
        this.estado = estado;
    }

    public Long getToken() {
        return token;
    }

    public void setToken(Long token) {
        this.token = token;
    }

    public Long getPrestamoMinimo() {
        return prestamoMinimo;
    }

    public void setPrestamoMinimo(Long prestamoMinimo) {
        this.prestamoMinimo = prestamoMinimo;
    }

    public Long getMajor() {
        return major;
    }

    public void setMajor(Long major) {
        this.major = major;
    }

    public Long getNumeroCiuda() {
        return numeroCiuda;
    }

    public void setNumeroCiuda(Long numeroCiuda) {
        this.numeroCiuda = numeroCiuda;
    }

    public Long getArea() {
        return area;
    }

    public void setArea(Long area) {
        this.area = area;
    }

    public Long getNumeroCaja() {
        return numeroCaja;
    }

    public void setNumeroCaja(Long numeroCaja) {
        // Like the other setters, it overwrites the field and returns nothing.
        this.numeroCaja = numeroCaja;
    }
}
