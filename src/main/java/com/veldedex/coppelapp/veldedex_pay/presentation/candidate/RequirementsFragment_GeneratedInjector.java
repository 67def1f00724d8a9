/*
 * Declares the single method a fragment component uses to fill a RequirementsFragment's fields;
 * Hilt_RequirementsFragment.inject casts its component to this type.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.candidate;

public interface RequirementsFragment_GeneratedInjector {
  void injectRequirementsFragment(RequirementsFragment requirementsFragment);
}
