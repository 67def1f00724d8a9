/*
 * Interface that Hilt_AddressManageFragment casts its component to so it can inject an
 * AddressManageFragment.
 */
package com.veldedex.coppelapp.address.presentation.address_details;

public interface AddressManageFragment_GeneratedInjector {
  void injectAddressManageFragment(AddressManageFragment addressManageFragment);
}
