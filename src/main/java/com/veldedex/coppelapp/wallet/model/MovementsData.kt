/*
 * Movement record; abono has no default, so callers must pass it, and toString gives descripcion.
 */
package com.veldedex.coppelapp.wallet.model

data class MovementsData(

    @JvmField var descripcion: String = "",
    @JvmField var monto: String = "",
    @JvmField var abono: Boolean

    ){
    override fun toString(): String{
        return this.descripcion
    }

}
