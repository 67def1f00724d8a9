/*
 * Groups the client's accounts into five lists read from separate JSON keys. Since every parameter
 * has a default, each list starts empty when its key is absent.
 */
package com.veldedex.coppelapp.account.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class AccountsData(
    @SerializedName("mueble")
    val furniture: ArrayList<Furniture> = ArrayList(),
    @SerializedName("otro")
    val others: ArrayList<String> = ArrayList(),
    @SerializedName("prestamo")
    val lends: ArrayList<Lend> = ArrayList(),
    @SerializedName("ropa")
    val clothes: ArrayList<Clothes> = ArrayList(),
    @SerializedName("servicio")
    val services: ArrayList<Furniture> = ArrayList()


    )
