/*
 * Provides a SaveForLateApi obtained from SaveForLaterModule.INSTANCE.providesSaverForLaterApi and
 * throws NullPointerException if that call returns null. The factory has no fields, so create
 * reuses one InstanceHolder singleton and get calls the static method each time.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.saveForLater.data.repository.SaveForLateApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaveForLaterModule_ProvidesSaverForLaterApiFactory implements Provider<SaveForLateApi> {
  @Override
  public SaveForLateApi get() {
    return providesSaverForLaterApi();
  }

  public static SaveForLaterModule_ProvidesSaverForLaterApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SaveForLateApi providesSaverForLaterApi() {
    return Preconditions.checkNotNullFromProvides(SaveForLaterModule.INSTANCE.providesSaverForLaterApi());
  }

  private static final class InstanceHolder {
    private static final SaveForLaterModule_ProvidesSaverForLaterApiFactory INSTANCE = new SaveForLaterModule_ProvidesSaverForLaterApiFactory();
  }
}
