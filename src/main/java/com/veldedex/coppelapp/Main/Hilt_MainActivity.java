/*
 * Base activity that wires Hilt dependency injection into MainActivity. Both constructors register
 * a context listener that calls inject(). inject() takes the generated component, casts it to
 * MainActivity_GeneratedInjector and hands it this activity cast to MainActivity. The component
 * manager behind generatedComponent() is created lazily, once, under a lock and then shared by
 * every later call. The default view-model factory is routed through DefaultViewModelFactories so
 * that injected view models can be built.
 */
package com.veldedex.coppelapp.Main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import core.util.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import core.util.ObjectReference;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MainActivity extends AppCompatActivity
        implements ObjectReference {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject() so the injector runs at most once per instance, even if the context listener
     * fires again.
     */
    private boolean injected = false;

    Hilt_MainActivity() {
        super();
        _initHiltInternal();
    }

    Hilt_MainActivity(int i) {
        super(i);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires when the activity's context becomes available, which androidx does
        // before onCreate, so fields are injected before subclass code in onCreate uses them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerImpl();
    }

    /**
     * Protected so a subclass can supply its own manager; componentManagerImpl() calls it at most
     * once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed on to DefaultViewModelFactories.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the injector call, so a failed injection is not retried on a
        // later call.
        if (!injected) {
            injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent())
                    .injectMainActivity((MainActivity) Casts.cast(this));
        }
    }

    // Lazily creates the component manager with double-checked locking
    public final ActivityComponentManager componentManagerImpl() {
        // The volatile field lets this unlocked read see a fully built manager. The second check
        // inside the lock stops two threads that both saw null from creating two managers.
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
