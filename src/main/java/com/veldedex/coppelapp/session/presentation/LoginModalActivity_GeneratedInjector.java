/*
 * Cast target for the component; sets a LoginModalActivity's injected members.
 */
package com.veldedex.coppelapp.session.presentation;

public interface LoginModalActivity_GeneratedInjector {
  void injectLoginModalActivity(LoginModalActivity loginModalActivity);
}
