/*
 * Declares the one method the component uses to inject members into an ElectronicMoneyFragment.
 */
package com.veldedex.coppelapp.electronic_money.presenter.ui;

public interface ElectronicMoneyFragmentGeneratedInjector {
    void injectElectronicMoneyFragment(ElectronicMoneyFragment electronicMoneyFragment);
}
