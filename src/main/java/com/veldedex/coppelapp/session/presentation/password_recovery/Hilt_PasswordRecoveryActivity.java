package com.veldedex.coppelapp.session.presentation.password_recovery;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import core.util.b_2;
import core.util.c_2;
import core.util.e_2;

import dagger.hilt.android.internal.managers.a;

/**
 * Base for PasswordRecoveryActivity. Injection is hooked to context availability, so injected
 * fields are filled before the subclass's onCreate code reads them.
 */
public abstract class Hilt_PasswordRecoveryActivity extends AppCompatActivity implements c_2 {
  private volatile a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PasswordRecoveryActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_PasswordRecoveryActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Both constructors call this, so the hook is registered whichever one the subclass uses.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Double-checked locking on a volatile field. Only one manager is ever created, and later calls
   * skip the lock.
   */
  public final a lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a createComponentManager() {
    return new a(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public b_2 componentManager() {
    return lazyComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return em.a.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag stops a repeated callback from injecting twice.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PasswordRecoveryActivity_GeneratedInjector) generatedComponent()).injectPasswordRecoveryActivity((PasswordRecoveryActivity) e_2.a(this));
    }
  }
}
