/*
 * Gson fills two links from link_1 and link_2; both default to empty.
 */
package com.veldedex.coppelapp.splash.model

import com.google.gson.annotations.SerializedName

data class CreateAccount(
    @SerializedName("link_1")
    var link1 : String = "",
    @SerializedName("link_2")
    var link2 : String = ""
)
