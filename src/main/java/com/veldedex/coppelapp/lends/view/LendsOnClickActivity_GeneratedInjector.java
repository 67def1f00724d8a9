/*
 * Injector contract for LendsOnClickActivity, reached through a cast of the activity component.
 */
package com.veldedex.coppelapp.lends.view;

public interface LendsOnClickActivity_GeneratedInjector {
    void injectLendsOnClickActivity(LendsOnClickActivity lendsOnClickActivity);
}
