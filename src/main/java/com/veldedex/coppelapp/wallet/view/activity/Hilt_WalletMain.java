/*
 * Supplies Hilt injection for the wallet main activity. Each constructor calls _initHiltInternal,
 * which hooks inject to the context-available event so fields are set during super.onCreate,
 * before the subclass uses them. generatedComponent and componentManager both go through one
 * lazily created ActivityComponentManager, and inject hands the instance to the component only
 * once.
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

public abstract class Hilt_WalletMain extends AppCompatActivity implements ObjectReference {
  /**
   * volatile pairs with componentManagerLock for double-checked locking; without it a thread could
   * see a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_WalletMain() {
    super();
    _initHiltInternal();
  }

  Hilt_WalletMain(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs from ComponentActivity's onCreate, so injected fields are not yet set while the
        // constructor runs.
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // final, so subclasses can't swap the component; customizing goes through
    // createComponentManager.
    return lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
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
    // Second and later calls return without touching the component.
    if (!injected) {
      injected = true;
      ((WalletMain_GeneratedInjector) generatedComponent()).injectWalletMain(Casts.<WalletMain>cast(this));
    }
  }
}
