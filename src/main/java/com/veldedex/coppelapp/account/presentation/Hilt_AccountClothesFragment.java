/*
 * Base fragment that connects AccountClothesFragment to Hilt. On attach it wraps the host context
 * in a component-aware ContextWrapper and runs inject(), which reaches the fragment component
 * through a lazily built FragmentComponentManager. getContext returns that wrapper, and layout
 * inflaters are cloned over a similar wrapper, so views created here see Hilt's context. Injection
 * and wrapping each happen only once per instance.
 */
package com.veldedex.coppelapp.account.presentation;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import core.util.Casts;
import core.util.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AccountClothesFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once, on the first attach, from the host context; returned by getContext afterwards.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read once alongside componentContext; when true, getContext keeps returning the wrapper even
   * after the fragment's own context has gone.
   */
  private boolean disableGetContextFix;

  Hilt_AccountClothesFragment() {
  }

  Hilt_AccountClothesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The null check makes repeat calls do nothing, so the wrapper and flag keep the values from the
   * first attach.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the fix active, a fragment with no host context reports null, as a plain Fragment
    // would, instead of an old wrapper.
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
      ((AccountClothesFragment_GeneratedInjector) generatedComponent()).injectAccountClothesFragment(Casts.cast(this));
    }
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach is allowed only to the same activity the existing wrapper was built on; a
    // different activity fails here, since the wrapper and injected fields would still point at
    // the old one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a wrapper so views inflated for this fragment resolve through
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Same double-checked locking as the context wrapper's one-time setup: at most one
   * FragmentComponentManager per fragment, even if threads race.
   */
  public final FragmentComponentManager lazyComponentManager() {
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
