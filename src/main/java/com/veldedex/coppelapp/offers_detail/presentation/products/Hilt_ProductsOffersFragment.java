/*
 * Gives ProductsOffersFragment Hilt field injection. On attach it wraps the host context in a
 * ContextWrapper tied to the fragment, then injects once through a FragmentComponentManager
 * created on first use. getContext() and the layout inflater both return that wrapper, so lookups
 * and inflated views resolve against the fragment's component. The Activity overload of onAttach
 * rejects a reattach to a different activity, because the wrapper and the injected fields belong
 * to the first one. The default ViewModel factory is wrapped so that Hilt view models can be
 * obtained.
 */
package com.veldedex.coppelapp.offers_detail.presentation.products;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProductsOffersFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and reused afterwards. getContext() and the activity check in
     * onAttach both depend on it.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Captured once, with the wrapper. It controls whether getContext() keeps returning the
     * wrapper after the fragment detaches.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    Hilt_ProductsOffersFragment() {
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper comes before injection. A repeat attach skips both steps because of the
        // wrapper null check and the injected flag.
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, when there is no wrapper yet, or when the wrapper's activity
        // is the same as the new activity. Otherwise it fails with the message given.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper. Later attaches reuse the wrapper made from the
        // first context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null. If the flag is false this returns null, and if
        // it is true the old wrapper is still returned.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around its own context, so views inflated here can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking ensures a single manager even if the first calls race, with no
        // locking once the field is set.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Marking the fragment as injected before running the injector makes a later onAttach
            // skip injection.
            this.injected = true;
            ((ProductsOffersFragment_GeneratedInjector) generatedComponent()).injectProductsOffersFragment((ProductsOffersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
