/*
 * Exposes the ElectronicMoneyViewModel key string as a Provider, so the dependency graph can bind
 * it like any other value.
 */
package com.veldedex.coppelapp.electronic_money.presenter.ui;

import javax.inject.Provider;

public final class ElectronicMoneyViewModelKeyProvider implements Provider {
    public static String viewModelKey() {
        // If className ever returns null, checkNotNullFromProvides throws instead of handing a
        // null key to the graph.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ElectronicMoneyViewModelName.className());
    }

    @Override
    public String get() {
        return viewModelKey();
    }
}
