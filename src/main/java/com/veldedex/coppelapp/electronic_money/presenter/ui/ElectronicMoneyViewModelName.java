/*
 * Supplies the fully qualified ElectronicMoneyViewModel class name as a plain string, used as a
 * view model key.
 */
package com.veldedex.coppelapp.electronic_money.presenter.ui;

public final class ElectronicMoneyViewModelName {
    public static String className() {
        return "com.veldedex.coppelapp.electronic_money.presenter.ui.ElectronicMoneyViewModel";
    }
}
