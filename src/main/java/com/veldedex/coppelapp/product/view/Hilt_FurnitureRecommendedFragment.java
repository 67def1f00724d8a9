/*
 * Hooks a fragment into dependency injection by wrapping its host context and injecting it once on
 * attach. inject() gets the component from a lazily built FragmentComponentManager and casts it to
 * FurnitureRecommendedFragment_GeneratedInjector to fill the subclass. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and view model factories pass through
 * DefaultViewModelFactories. The wrapper and the injected flag are set once and never cleared.
 */
package com.veldedex.coppelapp.product.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import core.util.Preconditions;
import core.util.Casts;

public abstract class Hilt_FurnitureRecommendedFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Context wrapper bound to this fragment's component; {@code null} until the fragment is attached.
   */
  private ContextWrapper componentContext;

  /**
   * Read when the wrapper is built; while false, getContext returns null whenever the framework
   * context is null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in componentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(), so this flag keeps injection to one run per instance.
   */
  private boolean injected = false;

  Hilt_FurnitureRecommendedFragment() {
    super();
  }

  Hilt_FurnitureRecommendedFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Initialize the {@link ContextWrapper} {@link #componentContext} associated with this {@link Fragment}.
   */
  private void initializeComponentContext() {
    // Only the first call builds the wrapper; later attaches reuse it, so it stays tied to the
    // first host.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* hilt component parent = */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The check passes when no wrapper exists yet or the existing wrapper resolves to this same
    // activity.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null and the flag is still false, so null is
    // returned; once the fix is disabled, a detached fragment gets its earlier wrapper back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FurnitureRecommendedFragment_GeneratedInjector) generatedComponent()).injectFurnitureRecommendedFragment((FurnitureRecommendedFragment) Casts.cast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a fragment-bound wrapper gives inflated views the component's
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is null, so
    // createComponentManager runs at most once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
