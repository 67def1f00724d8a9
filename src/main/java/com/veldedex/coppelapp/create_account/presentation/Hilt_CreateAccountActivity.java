/*
 * Base activity that injects the account-creation screen's dependencies into itself when its
 * context becomes available. Both constructors register a context listener whose callback calls
 * inject(). inject() casts the component from activityComponentManager() to
 * CreateAccountActivity_GeneratedInjector and passes itself in as a CreateAccountActivity. The
 * component manager is created on first use and then reused by componentManager(),
 * generatedComponent() and inject(). A per-instance flag keeps injection from running more than
 * once.
 */
package com.veldedex.coppelapp.create_account.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CreateAccountActivity extends AppCompatActivity implements ObjectReference {
  /**
   * Volatile so that the unlocked read in activityComponentManager() sees a fully built manager
   * after another thread assigns it inside the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Only ever changes from false to true, which limits inject() to one run.
   */
  private boolean injected = false;

  Hilt_CreateAccountActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_CreateAccountActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to this callback because the activity has no context during
    // construction.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Overridable hook for a different manager; it is only called from inside the locked null check,
   * so it runs at most once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the default factory to DefaultViewModelFactories, so this activity's view models are created
    // through it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before the injection call means a failed injection is not attempted again
      // on a later context callback.
      injected = true;
      ((CreateAccountActivity_GeneratedInjector) generatedComponent()).injectCreateAccountActivity((CreateAccountActivity) Casts.cast(this));
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager activityComponentManager() {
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
