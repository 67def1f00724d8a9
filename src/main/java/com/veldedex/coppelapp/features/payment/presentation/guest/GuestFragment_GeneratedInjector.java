/*
 * The component implements this to inject members into a GuestFragment.
 */
package com.veldedex.coppelapp.features.payment.presentation.guest;

public interface GuestFragment_GeneratedInjector {
  void injectGuestFragment(GuestFragment guestFragment);
}
