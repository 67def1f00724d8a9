/*
 * Top-level Gson model that groups screen configurations; each section is read from its Spanish
 * JSON key and stays null when that key is absent.
 */
package com.veldedex.coppelapp.splash.model

import com.google.gson.annotations.SerializedName

data class Screen (@SerializedName("menu_lateral")
                        var lateralMenu: LateralMenu? = null,
                   @SerializedName("crear_cuenta")
                        var createAccount: CreateAccount? = null,
                   @SerializedName("prestamos_pantalla_como_funciona")
                        var loansScreenHowWorks: LoansScreenHowWork? = null)
