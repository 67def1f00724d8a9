package com.veldedex.coppelapp.features.payment.presentation.agreement.invitation;

/**
 * The argument must be a InvitationAccountStatusFragment whose fields are to be filled in.
 */
public interface InvitationAccountStatusFragment_GeneratedInjector {
  void injectInvitationAccountStatusFragment(InvitationAccountStatusFragment invitationAccountStatusFragment);
}
