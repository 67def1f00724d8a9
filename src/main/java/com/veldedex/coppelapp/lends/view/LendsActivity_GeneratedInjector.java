/*
 * Injector contract for LendsActivity, reached through a cast of the activity component.
 */
package com.veldedex.coppelapp.lends.view;

public interface LendsActivity_GeneratedInjector {
    void injectLendsActivity(LendsActivity lendsActivity);
}
