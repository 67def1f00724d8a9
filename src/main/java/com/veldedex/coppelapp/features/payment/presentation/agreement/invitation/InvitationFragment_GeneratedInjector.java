package com.veldedex.coppelapp.features.payment.presentation.agreement.invitation;

/**
 * The argument must be a InvitationFragment whose fields are to be filled in.
 */
public interface InvitationFragment_GeneratedInjector {
  void injectInvitationFragment(InvitationFragment invitationFragment);
}
