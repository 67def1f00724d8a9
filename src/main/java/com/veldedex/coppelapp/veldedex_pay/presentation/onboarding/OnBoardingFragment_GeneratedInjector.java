/*
 * Hilt_OnBoardingFragment.inject casts its generated component to this to inject.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.onboarding;

public interface OnBoardingFragment_GeneratedInjector {
    void injectOnBoardingFragment(OnBoardingFragment onBoardingFragment);
}
