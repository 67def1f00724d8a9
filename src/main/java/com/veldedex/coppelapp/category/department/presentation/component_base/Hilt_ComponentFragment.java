/*
 * Base class that connects ComponentFragment to Hilt. On attach it builds a wrapper around the
 * host context and then injects the subclass, once only. generatedComponent and componentManager
 * share a component manager that is made on first use. getContext, the layout inflater and the
 * default ViewModel factory use the wrapper or Hilt, so views and view models see the component's
 * bindings.
 */
package com.veldedex.coppelapp.category.department.presentation.component_base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import core.util.Preconditions;
import core.util.Casts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ComponentFragment extends Fragment implements ObjectReference {
  /**
   * Volatile, so threads reading without the lock see a manager that was fully built inside it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set ahead of the injector call, so repeated or overlapping onAttach calls inject only once.
   */
  private boolean injected = false;

  /**
   * Null until the first initialization, then kept; onAttach(Activity) compares a new activity
   * with it.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context together with building the wrapper; false until that happens.
   */
  private boolean disableGetContextFix;

  /**
   * Package-private constructors, so only classes in this package can extend this base.
   */
  Hilt_ComponentFragment() {
    super();
  }

  Hilt_ComponentFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The first call builds the wrapper; later calls keep it unchanged.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  /**
   * Overridable by a subclass that wants another manager; lazyComponentManager calls it at most
   * once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, returns null unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Before any attach, super.getContext() is null and the flag is false, so null is returned.
    // After a detach, the kept wrapper is returned only when the flag was read as true.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the fragment's standard default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        /* owner = */ this,
        /* delegateFactory = */super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The next line casts the component to ComponentFragment_GeneratedInjector and this to
      // ComponentFragment, so both casts must hold.
      injected = true;
      ((ComponentFragment_GeneratedInjector) generatedComponent()).injectComponentFragment(/* componentFragment = */ (ComponentFragment) Casts.cast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Taken before initializeComponentContext, so the check sees any wrapper left by an earlier
    // attach.
    ContextWrapper wrappedContext = componentContext;
    // Passes on a first attach or when the old wrapper's activity is this one; attaching to a
    // different activity fails the check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Same steps as the Activity overload, without checking the activity.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Because the clone carries a wrapper, views inflated for this fragment see its component
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager lazyComponentManager() {
    // The outer read skips locking once the manager exists; the inner read prevents two threads
    // from both creating one.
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
