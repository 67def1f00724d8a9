/*
 * Base class for ElectronicMoneyFragment that wraps the fragment's context so dependency lookups
 * go through the fragment's component, and injects the fragment once it is attached. Either
 * onAttach overload builds the context wrapper and then calls inject. inject asks the lazily
 * created FragmentComponentManager for the component and passes the fragment to
 * ElectronicMoneyFragmentGeneratedInjector. getContext and onGetLayoutInflater return wrapped
 * contexts, and getDefaultViewModelProviderFactory sends view model creation through Hilt's
 * fragment factory.
 */
package com.veldedex.coppelapp.electronic_money.presenter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ElectronicMoneyFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  /**
   * Volatile so that the double-checked read in componentManager sees a fully built manager when
   * another thread created it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, and the framework can run both for one attach, so this
   * flag keeps injection to a single run per instance.
   */
  private boolean injected = false;

  Hilt_ElectronicMoneyFragment() {
  }

  /**
   * Builds the wrapper only once per instance. isHiltContext keeps the flag value read from the
   * framework context at that first call.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating a manager.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no framework context, null is returned unless the stored flag is set. This avoids
    // wrapping a null context before attach.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models requested from this fragment can be created
    // through the component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ElectronicMoneyFragmentGeneratedInjector) generatedComponent()).injectElectronicMoneyFragment((ElectronicMoneyFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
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
    // Clones the inflater over a wrapper, so views inflated for this fragment also resolve
    // dependencies through the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A reattach to a different activity would leave the wrapper tied to the old one, so that case
    // fails the state check with the given message.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
