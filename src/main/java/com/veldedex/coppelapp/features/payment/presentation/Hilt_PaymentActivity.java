/*
 * PaymentActivity extends this base so Hilt can inject it. Each constructor registers a listener
 * that runs inject() once the activity's context is available. inject() casts the activity
 * component to PaymentActivity_GeneratedInjector, which then fills the activity's fields.
 * componentManagerHolder() lazily creates the single ActivityComponentManager behind that
 * component. The default ViewModel factory is also wrapped, so view models requested by this
 * activity come through Hilt.
 */
package com.veldedex.coppelapp.features.payment.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaymentActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject() set the fields at most once per instance, even if the context listener fires
     * more than once.
     */
    private boolean injected = false;

    Hilt_PaymentActivity() {
        _initHiltInternal();
    }

    Hilt_PaymentActivity(int i) {
        super(i);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PaymentActivity.this.inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerHolder();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerHolder().generatedComponent();
    }

    /**
     * Hands Hilt's activity factory the inherited factory as its delegate, so ViewModelProvider
     * lookups made in this activity go through Hilt first.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The unsafe cast only succeeds when the runtime object is a PaymentActivity; the flag is set
     * before injecting, so a repeat call returns without doing anything.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PaymentActivity_GeneratedInjector) generatedComponent()).injectPaymentActivity((PaymentActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the second null check under the lock stops two threads from each creating one.
     */
    public final ActivityComponentManager componentManagerHolder() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
