/*
 * Declares one method that injects dependencies into a KeepStateDialogFragment.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.onboarding;

public interface KeepStateDialogFragment_GeneratedInjector {
    void injectKeepStateDialogFragment(KeepStateDialogFragment keepStateDialogFragment);
}
