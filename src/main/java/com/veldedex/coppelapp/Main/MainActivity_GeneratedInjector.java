/*
 * The generated component implements this; inject() casts to it to fill a MainActivity.
 */
package com.veldedex.coppelapp.Main;

public interface MainActivity_GeneratedInjector {

    void injectMainActivity(MainActivity mainActivity);
}
