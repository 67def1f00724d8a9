/*
 * Injects OnClickPurchaseFragment when it attaches. The host context is wrapped once through
 * FragmentComponentManager. Then OnClickPurchaseFragment_GeneratedInjector, taken from a component
 * that fragmentComponentManager() builds on first use, fills the fragment. The wrapper is what
 * getContext() returns and what inflated views receive. Neither the wrapper nor the injected flag
 * is ever reset, so one instance injects at most once.
 */
package com.veldedex.coppelapp.onClickPurchase.view.fragments;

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

public abstract class Hilt_OnClickPurchaseFragment extends Fragment implements ObjectReference {
    private ContextWrapper componentContext;
    /**
     * Marked volatile so that the unlocked null check in fragmentComponentManager() sees a manager
     * fully built by another thread. Creation itself happens under componentManagerLock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    private boolean injected;

    Hilt_OnClickPurchaseFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    Hilt_OnClickPurchaseFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the unwrapped host context at the moment the wrapper is made,
            // and only then.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach, both the host context and the flag are empty, so this returns
        // null. After detach, it returns the old wrapper only when the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Marked before injecting, so a throwing injection is not retried. The cast after
        // unsafeCast is checked and requires an OnClickPurchaseFragment.
        this.injected = true;
        ((OnClickPurchaseFragment_GeneratedInjector) generatedComponent()).injectOnClickPurchaseFragment((OnClickPurchaseFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // In AndroidX, super.onAttach(context) already calls onAttach(Activity) when an activity
        // hosts the fragment. The two lines below then find their work done, guarded by the
        // wrapper's null check and the injected flag.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper from an earlier attach must resolve to this same activity. A reused instance
        // moved to another activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
