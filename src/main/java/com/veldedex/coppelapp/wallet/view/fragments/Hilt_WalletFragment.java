/*
 * Gives WalletFragment Hilt injection in the same way as its sibling base class. Attaching builds
 * a component context once, then inject casts the generated component to
 * WalletFragment_GeneratedInjector and fills the subclass fields a single time. getContext and the
 * wrapped layout inflater expose that context so lookups and inflated views reach the fragment's
 * component, and the component manager is created lazily on first use.
 */
package com.veldedex.coppelapp.wallet.view.fragments;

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

public abstract class Hilt_WalletFragment extends Fragment implements ObjectReference {
  /**
   * Created on the first attach only; later attaches reuse it.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is first built.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile for the double-checked creation in fragmentComponentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads run on one attach under AndroidX, so without this flag fields would be
   * injected twice.
   */
  private boolean injected = false;

  Hilt_WalletFragment() {}

  Hilt_WalletFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A retained fragment brought back under a different activity fails this check, because the
    // wrapper still points at the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning onto a wrapper lets views inflated for this fragment see its injection component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // While detached, null is returned unless the fix flag is set, in which case the cached
    // wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one so injected ViewModels can be created for this
    // fragment.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  protected void inject() {
    // The flag is checked and set before the injector runs, so only the first call has effect.
    if (!injected) {
      injected = true;
      ((WalletFragment_GeneratedInjector) generatedComponent()).injectWalletFragment((WalletFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // The second null check inside the lock stops a thread that waited on the lock from building a
    // second manager.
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
