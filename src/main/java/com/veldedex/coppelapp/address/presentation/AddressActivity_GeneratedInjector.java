/*
 * Interface that Hilt_AddressActivity casts its component to so it can inject an AddressActivity.
 */
package com.veldedex.coppelapp.address.presentation;

public interface AddressActivity_GeneratedInjector {
  void injectAddressActivity(AddressActivity addressActivity);
}
