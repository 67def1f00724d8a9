/*
 * Interface that Hilt_AddressListFragment casts its component to so it can inject an
 * AddressListFragment.
 */
package com.veldedex.coppelapp.address.presentation.address_list;

public interface AddressListFragment_GeneratedInjector {
  void injectAddressListFragment(AddressListFragment addressListFragment);
}
