/*
 * Makes DynamicLandingViewModel objects, which take no dependencies, through one shared factory.
 */
package com.veldedex.coppelapp.category.department.presentation.department;

import javax.inject.Provider;

public final class DynamicLandingViewModel_Factory implements Provider {
  @Override
  public DynamicLandingViewModel get() {
    return newInstance();
  }

  public static DynamicLandingViewModel_Factory create() {
    // InstanceHolder is initialised on first use, so the single factory is created lazily and only
    // once, by class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static DynamicLandingViewModel newInstance() {
    return new DynamicLandingViewModel();
  }

  private static final class InstanceHolder {
    private static final DynamicLandingViewModel_Factory INSTANCE = new DynamicLandingViewModel_Factory();
  }
}
