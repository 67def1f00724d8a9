/*
 * Singleton-scoped abstract component that joins the application injector with Hilt's
 * fragment-context flag entry point and the entry point that builds activity-retained components.
 */
package com.veldedex.coppelapp.Application;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import javax.inject.Singleton;

@Singleton
public abstract class AppSingletonComponent implements ApplicationInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
