/*
 * Wires Hilt injection into RequirementsFragment. On attach it wraps the host context in a
 * component-aware ContextWrapper, then injects the fields once through
 * RequirementsFragment_GeneratedInjector. getContext() and the layout inflater both return that
 * wrapper, so lookups from the fragment resolve against the fragment component. The wrapper is
 * built only once, so onAttach(Activity) rejects a later attach to a different activity. Neither
 * constructor does any setup; everything waits for attach.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.candidate;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import core.util.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RequirementsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach, then kept for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built. When true, getContext() still returns
   * the wrapper after the fragment detaches.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RequirementsFragment() {}

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A null wrapper means this is the first attach. Otherwise the stored wrapper's activity must
    // be this one, because the wrapper is never rebuilt. A retained fragment that is re-attached
    // to a new activity fails here.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // AndroidX Fragment's onAttach(Context) also calls onAttach(Activity) when an activity hosts
    // it. Both helpers check their own state, so running twice does no extra work.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() bypasses the override below, which would otherwise call back into this
      // method before componentContext is set.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the fix is disabled.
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

  /**
   * Clones the inflater around a component-aware wrapper, so views inflated for this fragment can
   * reach its component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  /**
   * The component is created on the first generatedComponent() call, which inject() makes during
   * attach.
   */
  public final FragmentComponentManager componentManager_2() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return componentManager_2();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so the second onAttach path skips injection.
      injected = true;
      ((RequirementsFragment_GeneratedInjector) generatedComponent()).injectRequirementsFragment((RequirementsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Passes the layout id to Fragment; like the no-argument constructor, it leaves all Hilt setup
   * to onAttach.
   */
  Hilt_RequirementsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
