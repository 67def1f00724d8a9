/*
 * Returns the requested section from the first screen entry that has it, or null when no entry
 * does, scanning the list again on every call.
 */
package com.veldedex.coppelapp.splash.extension

import com.veldedex.coppelapp.splash.model.CreateAccount
import com.veldedex.coppelapp.splash.model.LateralMenu
import com.veldedex.coppelapp.splash.model.LoansScreenHowWork
import com.veldedex.coppelapp.splash.model.Screen

fun List<Screen>.findCreateAccount(): CreateAccount? = find { screen ->
    screen.createAccount != null
}?.createAccount

fun List<Screen>.findLateralMenu(): LateralMenu? = find { screen ->
    screen.lateralMenu != null
}?.lateralMenu

fun List<Screen>.findLoansScreenHowWorks(): LoansScreenHowWork? = find { screen ->
    screen.loansScreenHowWorks != null
}?.loansScreenHowWorks
