/*
 * Base fragment that injects AddressListFragment through a fragment component when it attaches.
 * Each onAttach overload builds, on first use only, a ContextWrapper around the host context tied
 * to this fragment, then calls inject, which only acts once. getContext hands out that wrapper,
 * and onGetLayoutInflater clones the inflater around a wrapper too, so inflated views share the
 * fragment's component. The FragmentComponentManager is created lazily with double-checked
 * locking. The default ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package com.veldedex.coppelapp.address.presentation.address_list;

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

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import core.util.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AddressListFragment extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set once on the first attach and kept afterwards. Every later attach or getContext call reuses
   * this wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the host context when the wrapper is first built. If true, getContext still returns
   * the wrapper once the host context is gone.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  Hilt_AddressListFragment() {
    super();
  }

  Hilt_AddressListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Compares the activity held by the existing wrapper with the new one. A second attach to
    // another activity fails here rather than keeping a stale wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Unlike the Activity overload, this path does not check that the host activity is unchanged.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Wraps the host context once so lookups go through the fragment's component.
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());     }
  }

  // Stays null while detached unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // With a null host context we only get here when the flag is true, and that requires the
    // wrapper to exist already, so nothing is rebuilt.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through this clone gives views a context that resolves through the fragment's
    // component.
    return local.cloneInContext(FragmentComponentManager.createContextWrapper(local, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked done before calling the injector, so re-entering inject during injection is a
      // no-op.
      injected = true;
      ((AddressListFragment_GeneratedInjector) generatedComponent()).injectAddressListFragment((AddressListFragment) Casts.cast(this));
    }
  }

  public final FragmentComponentManager fragmentComponentManager() {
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
