/*
 * Holds one loan record as mutable values: mostly boxed Long numbers, three String fields and one
 * list of strings. Every field is public and also has a getter and setter that read and write that
 * same field, so direct field access and accessor calls always see the same value. No method
 * validates, converts or computes anything, so each field keeps exactly what was last put in it.
 */
package com.veldedex.coppelapp.lends.model;

import java.util.List;

/**
 * Data class for loan type products
 *
 */
public class PrestamoDisponibleData {

    /**
     * Amounts are boxed Long, so they hold only whole numbers and may be null; unboxing a field
     * that was never set, as in long p = getImportePrestamo() on a new object, throws
     * NullPointerException.
     */
    public Long importePrestamo;
    public Long importeinterescuenta;
    /**
     * Held as a whole number, so it cannot carry a fractional part;
     * Double.valueOf(12.5).longValue() would store 12.
     */
    public Long porcentajeinteres;
    public Long bonificacion;
    public Long minimo;
    public Long abonoBase;
    /**
     * Long here, while PrestamosDisponiblesData declares plazo as Integer, so copying between the
     * two classes needs an explicit conversion such as intValue or Long.valueOf.
     */
    public Long plazo;
    public Long folioModulo;
    /**
     * The flag is a Long rather than a boolean, so callers test numeric values; compare with
     * equals, because == on two Long objects compares references and two fields both holding 500
     * may compare unequal.
     */
    public Long flagCuentaPerdida;
    public Long factura;
    /**
     * Unlike every other field, this name starts with a capital letter. The getter and setter
     * share the list by reference, so changes made through a returned or passed-in list show up in
     * this object.
     */
    public List<String> CuentasDetalle;
    /**
     * Free text; no length or format is enforced.
     */
    public String  descripcion;
    public Long area;
    public Long numeroTienda;
    public Long numeroCliente;
    public Long interesPrimerMes;
    public Long interesAdicional;
    public Long token;
    public Long importeVenta;
    public Long importeInteresCompra;
    public Long saldaCon;
    public Long importeFactura;
    /**
     * The date is kept as an unparsed String, so its format is whatever the producer supplied;
     * comparing two such values as strings matches date order only if the format puts the year
     * first with fixed widths.
     */
    public String fechaPrestamo;
    public Long vencido;
    public Long usuarioSistema;
    public Long numeroCaja;
    public Long saldoTeorico;
    public Long minor;
    public Long flagRefacturacion;
    public Long importeSaldaCon;
    public Long modulo;
    public Long major;
    public Long tienda;
    public Long tipoProducto;
    public Long tipoCuenta;
    /**
     * Same unparsed String handling as fechaPrestamo.
     */
    public String fechaUltimoMovimiento;
    public Long tiendaFactura;
    public Long caja;
    public Long saldo;
    public Long saldomesAnterior;
    public Long saldoImporte;


    /**
     * Each getter returns the field as is, so a value that was never set comes back as null rather
     * than zero.
     */
    public Long getImportePrestamo() {
        return importePrestamo;
    }

    /**
     * Each setter stores its argument without validation; null, zero and negative values are all
     * accepted.
     */
    public void setImportePrestamo(Long importePrestamo) {
        this.importePrestamo = importePrestamo;
    }

    public Long getImporteinterescuenta() {
        return importeinterescuenta;
    }

    public void setImporteinterescuenta(Long importeinterescuenta) {
        this.importeinterescuenta = importeinterescuenta;
    }

    public Long getPorcentajeinteres() {
        return porcentajeinteres;
    }

    public void setPorcentajeinteres(Long porcentajeinteres) {
        this.porcentajeinteres = porcentajeinteres;
    }

    public Long getBonificacion() {
        return bonificacion;
    }

    public void setBonificacion(Long bonificacion) {
        this.bonificacion = bonificacion;
    }

    public Long getMinimo() {
        return minimo;
    }

    public void setMinimo(Long minimo) {
        this.minimo = minimo;
    }

    public Long getAbonoBase() {
        return abonoBase;
    }

    public void setAbonoBase(Long abonoBase) {
        this.abonoBase = abonoBase;
    }

    public Long getPlazo() {
        return plazo;
    }

    public void setPlazo(Long plazo) {
        this.plazo = plazo;
    }

    public Long getFolioModulo() {
        return folioModulo;
    }

    public void setFolioModulo(Long folioModulo) {
        this.folioModulo = folioModulo;
    }

    public Long getFlagCuentaPerdida() {
        return flagCuentaPerdida;
    }

    public void setFlagCuentaPerdida(Long flagCuentaPerdida) {
        this.flagCuentaPerdida = flagCuentaPerdida;
    }

    public Long getFactura() {
        return factura;
    }

    public void setFactura(Long factura) {
        this.factura = factura;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setCuentasDetalle is called or
     * the field is assigned directly.
     */
    public List<String> getCuentasDetalle() {
        return CuentasDetalle;
    }

    /**
     * No this qualifier is needed because the parameter name differs from the field only in the
     * case of its first letter.
     */
    public void setCuentasDetalle(List<String> cuentasDetalle) {
        CuentasDetalle = cuentasDetalle;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Long getArea() {
        return area;
    }

    public void setArea(Long area) {
        this.area = area;
    }

    public Long getNumeroTienda() {
        return numeroTienda;
    }

    public void setNumeroTienda(Long numeroTienda) {
        this.numeroTienda = numeroTienda;
    }

    public Long getNumeroCliente() {
        return numeroCliente;
    }

    public void setNumeroCliente(Long numeroCliente) {
        this.numeroCliente = numeroCliente;
    }

    public Long getInteresPrimerMes() {
        return interesPrimerMes;
    }

    public void setInteresPrimerMes(Long interesPrimerMes) {
        this.interesPrimerMes = interesPrimerMes;
    }

    public Long getInteresAdicional() {
        return interesAdicional;
    }

    public void setInteresAdicional(Long interesAdicional) {
        this.interesAdicional = interesAdicional;
    }

    public Long getToken() {
        return token;
    }

    public void setToken(Long token) {
        this.token = token;
    }

    public Long getImporteVenta() {
        return importeVenta;
    }

    public void setImporteVenta(Long importeVenta) {
        this.importeVenta = importeVenta;
    }

    public Long getImporteInteresCompra() {
        return importeInteresCompra;
    }

    public void setImporteInteresCompra(Long importeInteresCompra) {
        this.importeInteresCompra = importeInteresCompra;
    }

    public Long getSaldaCon() {
        return saldaCon;
    }

    public void setSaldaCon(Long saldaCon) {
        this.saldaCon = saldaCon;
    }

    public Long getImporteFactura() {
        return importeFactura;
    }

    public void setImporteFactura(Long importeFactura) {
        this.importeFactura = importeFactura;
    }

    public String getFechaPrestamo() {
        return fechaPrestamo;
    }

    public void setFechaPrestamo(String fechaPrestamo) {
        this.fechaPrestamo = fechaPrestamo;
    }

    public Long getVencido() {
        return vencido;
    }

    public void setVencido(Long vencido) {
        this.vencido = vencido;
    }

    public Long getUsuarioSistema() {
        return usuarioSistema;
    }

    public void setUsuarioSistema(Long usuarioSistema) {
        this.usuarioSistema = usuarioSistema;
    }

    public Long getNumeroCaja() {
        return numeroCaja;
    }

    public void setNumeroCaja(Long numeroCaja) {
        this.numeroCaja = numeroCaja;
    }

    public Long getSaldoTeorico() {
        return saldoTeorico;
    }

    public void setSaldoTeorico(Long saldoTeorico) {
        this.saldoTeorico = saldoTeorico;
    }

    public Long getMinor() {
        return minor;
    }

    public void setMinor(Long minor) {
        this.minor = minor;
    }

    /**
     * Another numeric flag; the same equals rule as for flagCuentaPerdida applies.
     */
    public Long getFlagRefacturacion() {
        return flagRefacturacion;
    }

    public void setFlagRefacturacion(Long flagRefacturacion) {
        this.flagRefacturacion = flagRefacturacion;
    }

    public Long getImporteSaldaCon() {
        return importeSaldaCon;
    }

    public void setImporteSaldaCon(Long importeSaldaCon) {
        this.importeSaldaCon = importeSaldaCon;
    }

    public Long getModulo() {
        return modulo;
    }

    public void setModulo(Long modulo) {
        this.modulo = modulo;
    }

    public Long getMajor() {
        return major;
    }

    public void setMajor(Long major) {
        this.major = major;
    }

    public Long getTienda() {
        return tienda;
    }

    public void setTienda(Long tienda) {
        this.tienda = tienda;
    }

    public Long getTipoProducto() {
        return tipoProducto;
    }

    public void setTipoProducto(Long tipoProducto) {
        this.tipoProducto = tipoProducto;
    }

    public Long getTipoCuenta() {
        return tipoCuenta;
    }

    public void setTipoCuenta(Long tipoCuenta) {
        this.tipoCuenta = tipoCuenta;
    }

    public String getFechaUltimoMovimiento() {
        return fechaUltimoMovimiento;
    }

    public void setFechaUltimoMovimiento(String fechaUltimoMovimiento) {
        this.fechaUltimoMovimiento = fechaUltimoMovimiento;
    }

    public Long getTiendaFactura() {
        return tiendaFactura;
    }

    public void setTiendaFactura(Long tiendaFactura) {
        this.tiendaFactura = tiendaFactura;
    }

    public Long getCaja() {
        return caja;
    }

    public void setCaja(Long caja) {
        this.caja = caja;
    }

    public Long getSaldo() {
        return saldo;
    }

    /**
     * saldo, saldoImporte, saldoTeorico and saldomesAnterior are separate fields; setting one
     * leaves the others unchanged.
     */
    public void setSaldo(Long saldo) {
        this.saldo = saldo;
    }

    public Long getSaldomesAnterior() {
        return saldomesAnterior;
    }

    public void setSaldomesAnterior(Long saldomesAnterior) {
        this.saldomesAnterior = saldomesAnterior;
    }

    public Long getSaldoImporte() {
        return saldoImporte;
    }

    /**
     * Like every setter here, it overwrites the field and returns nothing, so calls cannot be
     * chained.
     */
    public void setSaldoImporte(Long saldoImporte) {
        this.saldoImporte = saldoImporte;
    }
}
