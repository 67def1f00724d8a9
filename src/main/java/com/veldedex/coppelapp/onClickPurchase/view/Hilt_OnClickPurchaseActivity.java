/*
 * Sets up dependency injection for OnClickPurchaseActivity. Each constructor registers a listener
 * that calls inject() once the activity's context is available. inject() then casts the component
 * to OnClickPurchaseActivity_GeneratedInjector and uses it to fill the subclass. The component
 * comes from an ActivityComponentManager that is created on first use and shared by
 * generatedComponent(), componentManager() and inject().
 */
package com.veldedex.coppelapp.onClickPurchase.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import core.util.Casts;

public abstract class Hilt_OnClickPurchaseActivity extends AppCompatActivity implements ObjectReference {
    /**
     * Marked volatile so that the unlocked null check in activityComponentManager() sees a manager
     * fully built by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set before the injection call and never cleared, so later calls return at once, even if the
     * first injection threw.
     */
    private boolean injected;

    Hilt_OnClickPurchaseActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    Hilt_OnClickPurchaseActivity(int layoutId) {
        super(layoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The constructor only registers this listener; the injection itself waits until the
        // context-available callback fires.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_OnClickPurchaseActivity.this.inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    /**
     * Subclasses may override this to supply another manager. Through activityComponentManager()
     * it runs at most once per instance, under the lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory in the Hilt activity factory, passing both this
        // activity and that default in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((OnClickPurchaseActivity_GeneratedInjector) generatedComponent()).injectOnClickPurchaseActivity((OnClickPurchaseActivity) Casts.cast(this));
    }

    public final ActivityComponentManager activityComponentManager() {
        if (this.componentManager == null) {
            // Both threads may see null outside the lock. The second null check inside it stops
            // them from creating two managers.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
