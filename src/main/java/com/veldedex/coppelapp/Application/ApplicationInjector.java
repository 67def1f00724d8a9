/*
 * Declares one method that receives an Application to inject into.
 */
package com.veldedex.coppelapp.Application;

public interface ApplicationInjector {
    void injectApplication(Application application);
}
