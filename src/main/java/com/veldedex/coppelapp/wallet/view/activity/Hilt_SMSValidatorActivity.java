/*
 * Gives the SMS validator activity its Hilt wiring: construction registers a listener that calls
 * inject as soon as a context is available, which ComponentActivity dispatches inside
 * super.onCreate. The component manager is built on first use and then reused by both accessors,
 * and a boolean flag lets only the first inject call reach the component.
 */
package com.veldedex.coppelapp.wallet.view.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import core.util.Casts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SMSValidatorActivity extends AppCompatActivity implements ObjectReference {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SMSValidatorActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_SMSValidatorActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    // Overridable hook; lazyComponentManager calls it at most once per activity.
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // This second null check inside the lock stops a thread that waited from replacing the
        // manager another thread just made.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels requested from this activity can be Hilt-injected,
    // falling back to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SMSValidatorActivity_GeneratedInjector) generatedComponent()).injectSMSValidatorActivity(Casts.<SMSValidatorActivity>cast(this));
    }
  }
}
