/*
 * Abstract type joining Hilt's ViewModel component, its ViewModel-factories entry point and the
 * generated-component marker, for a subclass to implement.
 */
package com.veldedex.coppelapp.Application;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
