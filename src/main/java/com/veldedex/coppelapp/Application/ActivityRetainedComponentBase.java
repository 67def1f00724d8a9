package com.veldedex.coppelapp.Application;

import am.b_2;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.a;

/**
 * Declares nothing itself; it only combines the listed interfaces into one abstract type.
 */
public abstract class ActivityRetainedComponentBase implements b_2,
        a.a_2,
        ActivityRetainedComponentManager.c_2,
        gm.a {
}
