/*
 * Supplies MyCreditViewModel's key; get() and createKey share the not-null check, which throws if
 * key() ever returns null.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation;

import javax.inject.Provider;

public final class MyCreditViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return createKey();
  }

  public static String createKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MyCreditViewModelKey.key());
  }
}
