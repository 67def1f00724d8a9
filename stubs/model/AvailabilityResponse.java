// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package model;

import com.salesforce.android.chat.core.model.AvailabilityState;

/** The answer to an availability check, with the pod that answered. */
public class AvailabilityResponse implements AvailabilityState {
  private final Status status;
  private final String pod;
  private final String sessionId;

  public AvailabilityResponse(Status status, String pod, String sessionId) {
    this.status = status;
    this.pod = pod;
    this.sessionId = sessionId;
  }

  @Override
  public Status getStatus() { return status; }

  public String getPod() { return pod; }
}
