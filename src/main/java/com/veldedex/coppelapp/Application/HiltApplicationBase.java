/*
 * Builds the app's dependency graph on demand through Hilt's ApplicationComponentManager and
 * injects this application into it once, before the superclass onCreate runs. generatedComponent
 * returns the component the manager holds.
 */
package com.veldedex.coppelapp.Application;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import core.util.Casts;

abstract class HiltApplicationBase extends MultiDexApplication implements ObjectReference {
  /**
   * The supplier builds the graph with a context module bound to this application, and the manager
   * calls it when the component is first requested.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return AppInjectionGraph.builder()
              .setAppModule(new ApplicationContextModule(HiltApplicationBase.this))
              .build();
        }
      });

  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return componentManagerHolder();
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerHolder().generatedComponent();
  }

  public final ApplicationComponentManager componentManagerHolder() {
    return componentManager;
  }

  // Injects this application only once through the generated component.
  protected void hiltInternalInject() {
    // Setting the flag before injecting makes any re-entrant call return without a second
    // injection.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).injectApplication((Application) Casts.cast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means injected fields are set before the superclass setup runs.
    hiltInternalInject();
    super.onCreate();
  }
}
