/*
 * Provides CreateAccountApi with no inputs. get() and the static method both go to
 * CreateAccountModule.INSTANCE and null-check the result.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.create_account.data.repository.CreateAccountApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAccountModule_ProviderCreateAccountApiFactory implements Provider<CreateAccountApi> {
  @Override
  public CreateAccountApi get() {
    // Nothing is cached: each get() asks the module again.
    return providerCreateAccountApi();
  }

  public static CreateAccountModule_ProviderCreateAccountApiFactory create() {
    // Returns the same factory each time; its INSTANCE is created when InstanceHolder is first
    // touched.
    return InstanceHolder.INSTANCE;
  }

  public static CreateAccountApi providerCreateAccountApi() {
    return Preconditions.checkNotNullFromProvides(CreateAccountModule.INSTANCE.providerCreateAccountApi());
  }

  private static final class InstanceHolder {
    private static final CreateAccountModule_ProviderCreateAccountApiFactory INSTANCE = new CreateAccountModule_ProviderCreateAccountApiFactory();
  }
}
