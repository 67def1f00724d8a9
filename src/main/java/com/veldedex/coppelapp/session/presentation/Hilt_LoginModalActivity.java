/*
 * Injects a LoginModalActivity's dependencies when its Context becomes available. Both
 * constructors register a listener that calls inject. inject casts the component from a lazily
 * built ActivityComponentManager to LoginModalActivity_GeneratedInjector and hands it this
 * activity. getDefaultViewModelProviderFactory wraps the superclass factory through
 * DefaultViewModelFactories.
 */
package com.veldedex.coppelapp.session.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LoginModalActivity extends AppCompatActivity implements ObjectReference {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second context callback skips injection for this instance.
   */
  private boolean injected = false;

  Hilt_LoginModalActivity()  {
    super();
    _initHiltInternal();
  }

  Hilt_LoginModalActivity(int contentLayoutId)  {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Runs from the constructor so the listener is in place before ComponentActivity dispatches
   * context availability in onCreate; injected fields are ready after super.onCreate.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return contextComponentManager();
  }

  /**
   * Subclasses may override this; it is called at most once, inside the lock in
   * contextComponentManager, and the result is reused.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return contextComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginModalActivity_GeneratedInjector) generatedComponent()).injectLoginModalActivity((LoginModalActivity) Casts.cast(this));
    }
  }

  // Creates the component manager once, lazily and thread-safely.
  public final ActivityComponentManager contextComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
