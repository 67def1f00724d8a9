// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package com.salesforce.android.chat.core.internal.liveagent.request;

public class RequestFactory {
  public AvailabilityRequest createAvailabilityRequest(String organizationId, String deploymentId, String buttonId, boolean verbose) {
    return new AvailabilityRequest(organizationId, deploymentId, buttonId, verbose);
  }
}
