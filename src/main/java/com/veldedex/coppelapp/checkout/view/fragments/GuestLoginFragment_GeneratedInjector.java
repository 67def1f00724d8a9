package com.veldedex.coppelapp.checkout.view.fragments;

/**
 * The argument must be a GuestLoginFragment whose fields are to be filled in.
 */
public interface GuestLoginFragment_GeneratedInjector {
  void injectGuestLoginFragment(GuestLoginFragment guestLoginFragment);
}
