package com.veldedex.coppelapp.veldedex_pay.presentation.guest;

/**
 * generatedComponent() is cast to this in Hilt_HomeVeldedexPayFragment.inject().
 */
public interface HomeVeldedexPayFragment_GeneratedInjector {
    void injectHomeVeldedexPayFragment(HomeVeldedexPayFragment homeVeldedexPayFragment);
}
