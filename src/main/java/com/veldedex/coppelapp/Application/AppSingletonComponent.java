package com.veldedex.coppelapp.Application;

import bm.a;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import javax.inject.Singleton;

/**
 * Scoped as singleton, and the source of ApplicationInjector and of the activity-retained
 * component builder.
 */
@Singleton
public abstract class AppSingletonComponent implements ApplicationInjector,
    a.a_2,
    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    gm.a {
}
