/*
 * Supplies GetUserDataUseCase objects, which take no dependencies; the factory itself is shared,
 * but get() still builds a new use case on each call.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case;

import javax.inject.Provider;

public final class GetUserDataUseCase_Factory implements Provider<GetUserDataUseCase> {
  @Override
  public GetUserDataUseCase get() {
    return newInstance();
  }

  public static GetUserDataUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetUserDataUseCase newInstance() {
    return new GetUserDataUseCase();
  }

  /**
   * The JVM initializes this holder once, on its first access from create().
   */
  private static final class InstanceHolder {
    private static final GetUserDataUseCase_Factory INSTANCE = new GetUserDataUseCase_Factory();
  }
}
