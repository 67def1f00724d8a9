/*
 * Base activity that wires Hilt field injection into an AppCompatActivity subclass. Both
 * constructors register a context-available listener, so inject runs during super.onCreate and the
 * subclass's fields are ready after that call. The component manager is created lazily and shared
 * by generatedComponent and componentManager, and the injected flag turns later inject calls into
 * no-ops.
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

public abstract class Hilt_BancoppelWalletMovementsActivity extends AppCompatActivity implements ObjectReference {
  /**
   * volatile so the double-checked creation in lazyComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_BancoppelWalletMovementsActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_BancoppelWalletMovementsActivity(int contentLayoutId) {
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
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Checked once without the lock for speed and again inside it, so two racing threads still
    // create only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Makes repeated calls harmless: only the first one reaches the component.
    if (!injected) {
      injected = true;
      ((BancoppelWalletMovementsActivity_GeneratedInjector) generatedComponent()).injectBancoppelWalletMovementsActivity(Casts.<BancoppelWalletMovementsActivity>cast(this));
    }
  }
}
