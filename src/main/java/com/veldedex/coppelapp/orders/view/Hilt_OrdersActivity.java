/*
 * Adds injection to OrdersActivity on top of MainActivity. A context-available listener calls
 * inject(), which casts the component exposed through ObjectReference to
 * OrdersActivity_GeneratedInjector.
 */
package com.veldedex.coppelapp.orders.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.veldedex.coppelapp.Main.MainActivity;

import core.util.ObjectReference;
import core.util.Casts;

public abstract class Hilt_OrdersActivity extends MainActivity {
    private boolean injected;

    Hilt_OrdersActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_OrdersActivity.this.inject();
            }
        });
    }

    /**
     * This overrides MainActivity's inject(), so any call from the superclass lands here too. The
     * flag makes every call after the first return at once.
     */
    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((OrdersActivity_GeneratedInjector) ((ObjectReference) Casts.cast(this)).generatedComponent()).injectOrdersActivity((OrdersActivity) Casts.cast(this));
    }
}
