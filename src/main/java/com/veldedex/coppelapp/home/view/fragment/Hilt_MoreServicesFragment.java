/*
 * Gives MoreServicesFragment injection on attach. Both onAttach overloads build a context wrapper
 * tied to this fragment and then call inject, which reaches the fragment's component through
 * generatedComponent and componentManager. The manager is created lazily under a lock and kept for
 * the instance's life. getContext, the inflater and the view-model factory hand out the wrapper or
 * Hilt's factory in place of the host's.
 */
package com.veldedex.coppelapp.home.view.fragment;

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

/**
 * Fragment base that wraps the host context so MoreServicesFragment can be injected on attach.
 */
public abstract class Hilt_MoreServicesFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach or getContext call that builds it. After that it is kept, so the
     * same wrapper serves every later call.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    /**
     * Guards inject, so the members are filled once even if onAttach runs more than once.
     */
    private boolean injected = false;

    Hilt_MoreServicesFragment() {
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is tied to the first activity, so reattaching this instance to another
        // activity breaks this precondition.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper and the flag are set together, once. A later call with a different host
        // context leaves both as they are.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: detached with the fix active gives null; detached with the fix disabled hands
        // back the old wrapper.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Without this clone, views inflated for the fragment would see only the host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory goes in as the fallback Hilt's fragment factory uses beside its own
        // view-model creation.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked: the lock-free check skips locking once the volatile field is set, and
        // the inner check stops a second creation.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Runs once, from inside the lock, when the first caller of componentManager finds no manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MoreServicesFragment_GeneratedInjector) generatedComponent()).injectMoreServicesFragment((MoreServicesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
